// Stand-in for the IDE host's CommandLineProcessor: opens the project folder that a command line names.
package com.intellij.ide;

import com.intellij.idea.HostApplication;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class CommandLineProcessor {
  public record Result(Project project, CompletableFuture<CliResult> future) {
    public CompletableFuture<CliResult> getFuture() {
      return future;
    }
  }

  public static Result processExternalCommandLine(List<String> args, String currentDirectory) {
    if (args.isEmpty()) return new Result(null, CompletableFuture.completedFuture(CliResult.OK));
    // Only the first argument is read, and it must name a folder, unlike the IDE, which also opens
    // files and reads further options.
    Path path = currentDirectory == null ? Path.of(args.get(0)) : Path.of(currentDirectory).resolve(args.get(0));
    if (!Files.isDirectory(path)) {
      return new Result(null, CompletableFuture.completedFuture(new CliResult(1, "Cannot open " + path)));
    }
    Project project = ((HostApplication)ApplicationManager.getApplication()).openProject(path);
    return new Result(project, CompletableFuture.completedFuture(CliResult.OK));
  }
}
