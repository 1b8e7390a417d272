package com.intellij.ide.I.f.u;

import com.intellij.ide.I.f.I.uU;
import com.intellij.ide.I.f.I.uf;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class g extends p<uf> {
  private static final String[] i;
  private static final String[] j;

  // Unpacks the encoded string table that d() reads from.
  static {
    String[] decoded = new String[17];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunkLength = '\u001f';
    int position = -1;
    chunks:
    while (true) {
      int key = 22;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int chunkKey = key;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = chunkKey;
            limit = limitCopy;
            if (limitCopy <= index) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  i = decoded;
                  j = new String[17];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                    chunkLength = packed.charAt(position);
                    continue chunks;
                  }
                  packed = "";
                  length = "".length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              key = 77;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int xorKey = chunkKey;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] targetChars = target;
            int charIndex = targetIndex;
            int charKey = xorKey;
            char current = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 55;
                break;
              case 1:
                mask = 53;
                break;
              case 2:
                mask = 99;
                break;
              case 3:
                mask = 79;
                break;
              case 4:
                mask = 48;
                break;
              case 5:
                mask = 61;
                break;
              default:
                mask = 28;
                break;
            }
            targetChars[charIndex] = (char)(current ^ (charKey ^ mask));
            index++;
            if (chunkKey != 0) {
              decoding = 1;
              break;
            }
            xorKey = chunkKey;
            target = buffer;
            targetIndex = chunkKey;
          }
        }
      }
    }
  }

  g(@NotNull uf panelContent, long key) {
    super(key ^ 0x2b38f998398eL, panelContent);
  }

  @Override
  protected boolean y() {
    return true;
  }

  // Methods and fields are resolved at run time through the lookup table in t.
  @Override
  @NotNull
  JPanel u_6(long key) {
    try {
      long panelKey = key ^ 0x15d84603283bL;
      long infoKey = key ^ 0x68465fc96d9cL;
      long buttonsKey = key ^ 0x30499c17905aL;
      Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(panelKey);
      Method newPanel = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-352968827135549283L, key);
      JBPanel created;
      try {
        created = (JBPanel)newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final JBPanel panel = created;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);

      Object[] infoArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(infoKey);
      Method infoPanel = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-378540126603496802L, key);
      JComponent infoResult;
      try {
        infoResult = (JComponent)infoPanel.invoke(this, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent infoComponent = infoResult;
      Object[] buttonsArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(buttonsKey);
      Method buttonsPanel = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-378451622251561824L, key);
      JComponent buttonComponent;
      try {
        buttonComponent = (JComponent)buttonsPanel.invoke(this, buttonsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        hGroup
          .addGap(0, 0, Short.MAX_VALUE)
          .addGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
              .addComponent(infoComponent)
              .addComponent(buttonComponent)
          )
          .addGap(0, 0, Short.MAX_VALUE);
        vGroup
          .addGap(0, 0, Short.MAX_VALUE)
          .addComponent(infoComponent)
          .addGap(JBUI.scale(40))
          .addComponent(buttonComponent)
          .addGap(JBUI.scale(14))
          .addGap(0, 0, Short.MAX_VALUE);

        return panel;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  int u(int keyHigh, char keyMiddle, int keyLow) {
    return 0;
  }

  @NotNull
  private JComponent I(long key) {
    try {
      long panelKey = key ^ 0x7d9e19ca45a7L;
      long listenerKey = key ^ 0x13fbe19f38faL;
      int keyHigh = (int)(listenerKey >>> 32);
      int keyMiddle = (int)(listenerKey << 32 >>> 48);
      int keyLow = (int)(listenerKey << 48 >>> 48);
      Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(panelKey);
      Method newPanel = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7600271878493188863L, key);
      JBPanel panel;
      try {
        panel = (JBPanel)newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        uf panelContent = (uf)com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7600912339482114340L, key).get(this);
        Object[] listenArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(keyHigh,
          com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7600400273668014384L, key).get(null),
          com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-7556280657443013234L, key).get(null), (char)keyMiddle, keyLow,
          (Consumer<Pair>)pair -> {
            try {
              long lambdaKey = 313025001409L;
              long infoTextKey = lambdaKey ^ 0xc2693ae8233L;
              long messageKey = lambdaKey ^ 0x31520a8383eaL;
              int messageHigh = (int)(messageKey >>> 32);
              int messageMiddle = (int)(messageKey << 32 >>> 48);
              int messageLow = (int)(messageKey << 48 >>> 48);
              panel.removeAll();
              GroupLayout layout = new GroupLayout(panel);
              String[] flags = W.u();
              panel.setLayout(layout);
              GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
              GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
              layout.setHorizontalGroup(hGroup);
              String[] flagsCopy = flags;
              layout.setVerticalGroup(vGroup);

              String text = (String)pair.first;
              com.intellij.ide.I.f.I.c item = (com.intellij.ide.I.f.I.c)pair.second;
              render:
              {
                try {
                  if (flagsCopy == null) {
                    return;
                  }
                  if (text == null || item == null) {
                    break render;
                  }
                }
                catch (IllegalArgumentException e) {
                  try {
                    throw a(e);
                  }
                  catch (IllegalArgumentException e2) {
                    throw a(e2);
                  }
                }

                JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                boolean isHeader = item instanceof com.intellij.ide.I.f.I.f;
                String title;
                pickTitle:
                {
                  try {
                    if (isHeader) {
                      title = text;
                      break pickTitle;
                    }
                  }
                  catch (IllegalArgumentException e) {
                    throw a(e);
                  }
                  Object[] infoArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(item, infoTextKey);
                  Method infoText = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8429732337522943004L, lambdaKey);
                  try {
                    title = (String)infoText.invoke(null, infoArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                JLabel textLabel = new JLabel(title);
                JLabel createdLabel;
                try {
                  if (isHeader) {
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(messageHigh, (char)messageMiddle, messageLow,
                                                                               d(507634110 - 11870, -507634110 - 610, (int)lambdaKey),
                                                                               new Object[0]);
                    Method message = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8549272041531705879L, lambdaKey);
                    String messageText;
                    try {
                      messageText = (String)message.invoke(null, messageArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    createdLabel = new JLabel(messageText);
                  }
                  else {
                    createdLabel = null;
                  }
                }
                catch (IllegalArgumentException e) {
                  throw a(e);
                }
                JLabel linkLabel = createdLabel;
                JBFont labelFont;
                float sizeIncrease;
                try {
                  labelFont = JBFont.regular();
                  sizeIncrease = isHeader ? 17.0F : 11.0F;
                }
                catch (IllegalArgumentException e) {
                  throw a(e);
                }
                JLabel extraLabel;
                layoutLabels:
                {
                  horizontalDone:
                  {
                    IllegalArgumentException failure;
                    try {
                      textLabel.setFont(labelFont.biggerOn(sizeIncrease).asBold());
                      hGroup.addComponent(iconLabel)
                        .addComponent(textLabel);
                      extraLabel = linkLabel;
                      if (flagsCopy == null) {
                        break layoutLabels;
                      }
                      if (extraLabel == null) {
                        break horizontalDone;
                      }
                    }
                    catch (IllegalArgumentException e) {
                      try {
                        throw a(e);
                      }
                      catch (IllegalArgumentException e2) {
                        failure = e2;
                        throw a(failure);
                      }
                    }
                    try {
                      hGroup.addComponent(linkLabel);
                      break horizontalDone;
                    }
                    catch (IllegalArgumentException e) {
                      failure = e;
                    }
                    throw a(failure);
                  }
                  try {
                    vGroup.addGap(JBUI.scale(8))
                      .addComponent(iconLabel)
                      .addGap(JBUI.scale(14))
                      .addComponent(textLabel);
                    if (flagsCopy == null) {
                      return;
                    }
                    extraLabel = linkLabel;
                  }
                  catch (IllegalArgumentException e) {
                    throw a(e);
                  }
                }
                try {
                  if (extraLabel != null) {
                    vGroup
                      .addGap(JBUI.scale(6))
                      .addComponent(linkLabel);
                  }
                }
                catch (IllegalArgumentException e) {
                  throw a(e);
                }
              }

              panel.revalidate();
              panel.repaint();
            }
            catch (Throwable undeclared$) {
              throw rethrow$(undeclared$);
            }
          });
        Method listen = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-7600469840762269780L, key);
        try {
          listen.invoke(panelContent, listenArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return panel;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NlsSafe
  private static String u(com.intellij.ide.I.f.I.c infoItem, long key) {
    try {
      long formatKey = key ^ 0x3d74992d01d9L;
      int formatHigh = (int)(formatKey >>> 32);
      int formatMiddle = (int)(formatKey << 32 >>> 48);
      int formatLow = (int)(formatKey << 48 >>> 48);
      long sizeKey = key ^ 0x1b213e5b81a7L;
      String[] flags = W.u();
      com.intellij.ide.I.f.I.c sizedItem;
      castSized:
      {
        boolean matches;
        testSized:
        {
          notPlain:
          {
            IllegalArgumentException failure;
            try {
              matches = infoItem instanceof com.intellij.ide.I.f.I.o;
              if (flags == null) {
                break testSized;
              }
              if (!matches) {
                break notPlain;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw a(e);
              }
              catch (IllegalArgumentException e2) {
                failure = e2;
                throw a(failure);
              }
            }
            try {
              Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(formatHigh, (char)formatMiddle, formatLow,
                                                                         d(-1913753070 - -(char)-16571, 1913753070 - (char)-22037, (int)key),
                                                                         new Object[0]);
              Method message = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-822450612040660956L, key);
              try {
                return (String)message.invoke(null, messageArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (IllegalArgumentException e) {
              failure = e;
            }
            throw a(failure);
          }
          try {
            sizedItem = infoItem;
            if (flags == null) {
              break castSized;
            }
            matches = sizedItem instanceof com.intellij.ide.I.f.I.s;
          }
          catch (IllegalArgumentException e) {
            throw a(e);
          }
        }
        if (!matches) {
          return d(-1913753070 - -(char)-16573, -1913753070 - -(char)-6135, (int)key);
        }
        sizedItem = infoItem;
      }
      com.intellij.ide.I.f.I.s listItem = (com.intellij.ide.I.f.I.s)sizedItem;
      char middleChar = (char)formatMiddle;
      String format = d(-1913753070 - -(char)-16572, -1913753070 - -(char)-25920, (int)key);
      Object[] formatArgs = new Object[1];
      Object[] sizeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(sizeKey);
      Method sizeGetter = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-662279619463206924L, key);
      int size;
      try {
        size = (Integer)sizeGetter.invoke(listItem, sizeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatArgs[0] = size;
      Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(formatHigh, middleChar, formatLow, format, formatArgs);
      Method message = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-822450612040660956L, key);
      try {
        return (String)message.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NotNull
  private JComponent u_7(long key) {
    try {
      long panelKey = key ^ 0x2591da14b861L;
      long listenerKey = key ^ 0x20b3cc86181eL;
      Object[] panelArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(panelKey);
      Method newPanel = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7728230773653450951L, key);
      JBPanel jbPanel;
      try {
        jbPanel = (JBPanel)newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        uf panelContent = (uf)com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7728874533714131738L, key).get(this);
        Object[] listenArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(com.jetbrains.codeWithMe.model.ReflectionHelper.findField(7733073102444996843L,
          key).get(null), (Consumer<List>)items -> {
          try {
            long lambdaKey = 51744292728423L;
            long buttonKey = lambdaKey ^ 0x2ca026ad1c0bL;
            int buttonHigh = (int)(buttonKey >>> 32);
            int buttonMiddle = (int)(buttonKey << 32 >>> 48);
            int buttonLow = (int)(buttonKey << 48 >>> 48);
            long firstButtonKey = lambdaKey ^ 0x61d2a4e17517L;
            long defaultButtonKey = lambdaKey ^ 0x28b49dd3764L;
            long extraButtonKey = lambdaKey ^ 0x2b757c19d466L;
            jbPanel.removeAll();
            GroupLayout layout1 = new GroupLayout(jbPanel);
            String[] flags = W.u();
            jbPanel.setLayout(layout1);
            String[] flagsCopy = flags;
            GroupLayout.ParallelGroup hGroup1 = layout1.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vGroup1 = layout1.createSequentialGroup();
            layout1.setHorizontalGroup(hGroup1);
            layout1.setVerticalGroup(vGroup1);
            ArrayList buttons = new ArrayList<>();
            addButtons:
            {
              try {
                if (flagsCopy == null) {
                  return;
                }
                if (items == null) {
                  break addButtons;
                }
              }
              catch (IllegalArgumentException e) {
                throw a(e);
              }
              int index = 0;
              while (true) {
                int current = index;
                Object[] sizeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                Method sizeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1422815014868299497L, lambdaKey);
                int size;
                try {
                  size = (Integer)sizeMethod.invoke(items, sizeArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (current < size) {
                  Object[] getArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(index);
                  Method getMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1422337092315451518L, lambdaKey);
                  Object element;
                  try {
                    element = getMethod.invoke(items, getArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] buttonArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(buttonHigh, (char)buttonMiddle, buttonLow,
                                                                            (com.intellij.ide.I.f.I.K)element);
                  Method createActionButton = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1343381199725426143L, lambdaKey);
                  JButton button;
                  try {
                    button = (JButton)createActionButton.invoke(this, buttonArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  int buttonWidth;
                  widthChosen:
                  {
                    IllegalArgumentException failure;
                    IllegalArgumentException rethrown;
                    failed:
                    {
                      try {
                        if (flagsCopy == null) {
                          break;
                        }
                        buttonWidth = index;
                        if (flagsCopy == null) {
                          break widthChosen;
                        }
                      }
                      catch (IllegalArgumentException e) {
                        try {
                          throw a(e);
                        }
                        catch (IllegalArgumentException e2) {
                          failure = e2;
                          break failed;
                        }
                      }
                      notFirst:
                      {
                        try {
                          try {
                            if (buttonWidth != 0) {
                              break notFirst;
                            }
                          }
                          catch (IllegalArgumentException e) {
                            failure = e;
                            break failed;
                          }
                          // Only the first button gets these two extra calls.
                          Object[] firstArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(firstButtonKey, button);
                          Method firstButtonMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1386996328340396113L,
                                                                                        lambdaKey);
                          try {
                            firstButtonMethod.invoke(this, firstArgs);
                          }
                          catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          Object[] defaultArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(button, defaultButtonKey);
                          Method defaultButtonMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1398186133595537552L,
                                                                                          lambdaKey);
                          try {
                            defaultButtonMethod.invoke(this, defaultArgs);
                          }
                          catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        catch (IllegalArgumentException e) {
                          rethrown = e;
                          throw a(rethrown);
                        }
                      }
                      Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(button);
                      Method addMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1421273222086732105L,
                                                                            lambdaKey);
                      try {
                        addMethod.invoke(buttons, addArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      buttonWidth = JBUI.scale(286);
                      break widthChosen;
                    }
                    try {
                      throw a(failure);
                    }
                    catch (IllegalArgumentException e) {
                      rethrown = e;
                    }
                    throw a(rethrown);
                  }
                  int preferredWidth = buttonWidth;
                  int buttonHeight = JBUI.scale(46);
                  advance:
                  {
                    gapDone:
                    {
                      IllegalArgumentException failure;
                      try {
                        hGroup1.addComponent(button, -1, preferredWidth, preferredWidth);
                        vGroup1.addComponent(button, -1, buttonHeight, buttonHeight);
                        if (flagsCopy == null) {
                          break advance;
                        }
                        int position = index;
                        Object[] countArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.noArgs();
                        Method countMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1422815014868299497L,
                                                                                lambdaKey);
                        int count;
                        try {
                          count = (Integer)countMethod.invoke(items, countArgs);
                        }
                        catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (position >= count - 1) {
                          break gapDone;
                        }
                      }
                      catch (IllegalArgumentException e) {
                        try {
                          throw a(e);
                        }
                        catch (IllegalArgumentException e2) {
                          failure = e2;
                          throw a(failure);
                        }
                      }
                      try {
                        vGroup1.addGap(JBUI.scale(6));
                        break gapDone;
                      }
                      catch (IllegalArgumentException e) {
                        failure = e;
                      }
                      throw a(failure);
                    }
                    index++;
                  }
                  if (flagsCopy != null) {
                    continue;
                  }
                }
                vGroup1.addGap(JBUI.scale(24));
                break;
              }
              Object[] extraArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(extraButtonKey);
              Method extraButtonMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1343280336026878304L, lambdaKey);
              JButton createdButton;
              try {
                createdButton = (JButton)extraButtonMethod.invoke(null, extraArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              JButton extraButton = createdButton;
              hGroup1.addComponent(extraButton);
              vGroup1.addComponent(extraButton);
              vGroup1.addGap(JBUI.scale(8));
            }
            Object[] toArrayArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(new JButton[0]);
            Method toArrayMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1343226272340755767L, lambdaKey);
            Object buttonArray;
            try {
              buttonArray = toArrayMethod.invoke(buttons, toArrayArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            layout1.linkSize(0, (Component[])buttonArray);
            jbPanel.revalidate();
            jbPanel.repaint();
          }
          catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }, listenerKey);
        Method listen = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(7763425685884624324L, key);
        try {
          listen.invoke(panelContent, listenArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return jbPanel;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NotNull
  private JButton u(@NotNull int keyHigh, char keyMiddle, int keyLow, @NotNull com.intellij.ide.I.f.I.K buttonItem) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      long textKey = key ^ 0x48a5cb413506L;
      long actionButtonKey = key ^ 0x26aca61e1713L;
      long noticeKey = key ^ 0x7abab6cac49eL;
      long extraButtonKey = key ^ 0x7ecde539c184L;
      long linkKey = key ^ 0xea237ddaebcL;
      String[] flags = W.u();
      com.intellij.ide.I.f.I.K target = buttonItem;
      Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(textKey);
      Method textMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1057771110395323315L, key);
      com.intellij.ide.I.f.I.K receiver = target;
      String text;
      try {
        text = (String)textMethod.invoke(receiver, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches;
      String[] flagsCopy;
      IllegalArgumentException failure;
      typeChecked:
      {
        extraTested:
        {
          notAction:
          {
            try {
              matches = buttonItem instanceof uU;
              flagsCopy = flags;
              if (keyMiddle < '\0') {
                break typeChecked;
              }
              if (flagsCopy == null) {
                break extraTested;
              }
              if (!matches) {
                break notAction;
              }
            }
            catch (IllegalArgumentException e) {
              throw a(e);
            }
            uU item = (uU)buttonItem;
            Object[] buttonArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(text, actionButtonKey);
            Method createButton = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1057894316848525001L, key);
            JButton button;
            try {
              button = (JButton)createButton.invoke(this, buttonArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            try {
              button.addActionListener(event -> {
                try {
                  long listenerKey = 32919834293617L;
                  long actionKey = listenerKey ^ 0x1ba23ad7f0f6L;
                  Object[] actionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((int)(actionKey >>> 32),
                                                                            (char)(int)(actionKey << 32 >>> 48),
                                                                            (int)(actionKey << 48 >>> 48));
                  Method action = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(8524994030279372762L, listenerKey);
                  try {
                    action.invoke(item, actionArgs);
                    return;
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable undeclared$) {
                  throw rethrow$(undeclared$);
                }
              });
              return button;
            }
            catch (IllegalArgumentException e) {
              throw a(e);
            }
          }
          matches = buttonItem instanceof com.intellij.ide.I.f.I.e;
        }
        try {
          flagsCopy = flags;
        }
        catch (IllegalArgumentException e) {
          failure = e;
          throw a(failure);
        }
      }
      com.intellij.ide.I.f.I.K linkItem;
      linkResolved:
      {
        linkTested:
        {
          notExtra:
          {
            try {
              if (flagsCopy == null) {
                break linkTested;
              }
              if (!matches) {
                break notExtra;
              }
            }
            catch (IllegalArgumentException e) {
              failure = e;
              throw a(failure);
            }
            com.intellij.ide.I.f.I.e item = (com.intellij.ide.I.f.I.e)buttonItem;
            Object[] noticeArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(noticeKey);
            Method noticeMethod = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1057674226829581562L, key);
            String noticeText;
            try {
              noticeText = (String)noticeMethod.invoke(item, noticeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            try {
              Object[] rememberArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(item);
              Method remember = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1086328908359637064L, key);
              try {
                remember.invoke(null, rememberArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] buttonArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(extraButtonKey, text, noticeText,
                                                                        (Supplier<CompletionStage>)() -> item.u());
              Method createButton = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1057583543856139276L, key);
              JButton button;
              try {
                button = (JButton)createButton.invoke(this, buttonArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return button;
            }
            catch (IllegalArgumentException e) {
              throw a(e);
            }
          }
          try {
            linkItem = buttonItem;
            if (flags == null) {
              break linkResolved;
            }
            matches = linkItem instanceof com.intellij.ide.I.f.I.y;
          }
          catch (IllegalArgumentException e) {
            throw a(e);
          }
        }
        if (!matches) {
          String itemText = String.valueOf(buttonItem);
          throw new IllegalArgumentException(d(1904053890 - 22456, -1904053890 - -8094, (int)key) + itemText);
        }
        linkItem = buttonItem;
      }
      com.intellij.ide.I.f.I.y item = (com.intellij.ide.I.f.I.y)linkItem;
      Object[] linkArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack(linkKey, text,
                                                              com.jetbrains.codeWithMe.model.ReflectionHelper.findField(-1083486515386573226L, key).get(this));
      Method createActionLink = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-1095278312201373753L, key);
      JButton button;
      try {
        button = (JButton)createActionLink.invoke(null, linkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        button.addActionListener(event -> {
          try {
            long listenerKey = 49851245458897L;
            long actionKey = listenerKey ^ 0x89a8714b38L;
            Object[] actionArgs = com.jetbrains.codeWithMe.model.ReflectionHelper.pack((int)(actionKey >>> 32),
                                                                      (char)(int)(actionKey << 32 >>> 48),
                                                                      (int)(actionKey << 48 >>> 48));
            Method action = com.jetbrains.codeWithMe.model.ReflectionHelper.findMethod(-653384187774938833L, listenerKey);
            try {
              action.invoke(item, actionArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        return button;
      }
      catch (IllegalArgumentException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private static IllegalArgumentException a(IllegalArgumentException e) {
    return e;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String d(int code, int seed, int salt) {
    int index = (code ^ salt ^ 0xffffc4a5) & 0xffff;
    if (j[index] == null) {
      char[] decodedChar = i[index].toCharArray();

      int encryptionKey;
      switch (decodedChar[0] & 0xff) {
        case 0: encryptionKey = 85; break;
        case 1: encryptionKey = 12; break;
        case 2: encryptionKey = 115; break;
        case 3: encryptionKey = 44; break;
        case 4: encryptionKey = 139; break;
        case 5: encryptionKey = 209; break;
        case 6: encryptionKey = 100; break;
        case 7: encryptionKey = 171; break;
        case 8: encryptionKey = 246; break;
        case 9: encryptionKey = 156; break;
        case 10: encryptionKey = 220; break;
        case 11: encryptionKey = 203; break;
        case 12: encryptionKey = 99; break;
        case 13: encryptionKey = 191; break;
        case 14: encryptionKey = 113; break;
        case 15: encryptionKey = 180; break;
        case 16: encryptionKey = 154; break;
        case 17: encryptionKey = 159; break;
        case 18: encryptionKey = 26; break;
        case 19: encryptionKey = 8; break;
        case 20: encryptionKey = 186; break;
        case 21: encryptionKey = 244; break;
        case 22: encryptionKey = 104; break;
        case 23: encryptionKey = 145; break;
        case 24: encryptionKey = 136; break;
        case 25: encryptionKey = 77; break;
        case 26: encryptionKey = 137; break;
        case 27: encryptionKey = 206; break;
        case 28: encryptionKey = 161; break;
        case 29: encryptionKey = 197; break;
        case 30: encryptionKey = 183; break;
        case 31: encryptionKey = 132; break;
        case 32: encryptionKey = 86; break;
        case 33: encryptionKey = 32; break;
        case 34: encryptionKey = 108; break;
        case 35: encryptionKey = 255; break;
        case 36: encryptionKey = 11; break;
        case 37: encryptionKey = 5; break;
        case 38: encryptionKey = 222; break;
        case 39: encryptionKey = 247; break;
        case 40: encryptionKey = 34; break;
        case 41: encryptionKey = 37; break;
        case 42: encryptionKey = 138; break;
        case 43: encryptionKey = 210; break;
        case 44: encryptionKey = 22; break;
        case 45: encryptionKey = 175; break;
        case 46: encryptionKey = 119; break;
        case 47: encryptionKey = 163; break;
        case 48: encryptionKey = 192; break;
        case 49: encryptionKey = 148; break;
        case 50: encryptionKey = 238; break;
        case 51: encryptionKey = 75; break;
        case 52: encryptionKey = 200; break;
        case 53: encryptionKey = 46; break;
        case 54: encryptionKey = 61; break;
        case 55: encryptionKey = 53; break;
        case 56: encryptionKey = 62; break;
        case 57: encryptionKey = 67; break;
        case 58: encryptionKey = 17; break;
        case 59: encryptionKey = 172; break;
        case 60: encryptionKey = 196; break;
        case 61: encryptionKey = 252; break;
        case 62: encryptionKey = 157; break;
        case 63: encryptionKey = 39; break;
        case 64: encryptionKey = 179; break;
        case 65: encryptionKey = 41; break;
        case 66: encryptionKey = 235; break;
        case 67: encryptionKey = 64; break;
        case 68: encryptionKey = 112; break;
        case 69: encryptionKey = 205; break;
        case 70: encryptionKey = 65; break;
        case 71: encryptionKey = 123; break;
        case 72: encryptionKey = 105; break;
        case 73: encryptionKey = 253; break;
        case 74: encryptionKey = 80; break;
        case 75: encryptionKey = 83; break;
        case 76: encryptionKey = 245; break;
        case 77: encryptionKey = 35; break;
        case 78: encryptionKey = 232; break;
        case 79: encryptionKey = 30; break;
        case 80: encryptionKey = 9; break;
        case 81: encryptionKey = 208; break;
        case 82: encryptionKey = 226; break;
        case 83: encryptionKey = 160; break;
        case 84: encryptionKey = 28; break;
        case 85: encryptionKey = 152; break;
        case 86: encryptionKey = 109; break;
        case 87: encryptionKey = 227; break;
        case 88: encryptionKey = 166; break;
        case 89: encryptionKey = 146; break;
        case 90: encryptionKey = 144; break;
        case 91: encryptionKey = 176; break;
        case 92: encryptionKey = 217; break;
        case 93: encryptionKey = 74; break;
        case 94: encryptionKey = 131; break;
        case 95: encryptionKey = 188; break;
        case 96: encryptionKey = 134; break;
        case 97: encryptionKey = 150; break;
        case 98: encryptionKey = 56; break;
        case 99: encryptionKey = 90; break;
        case 100: encryptionKey = 92; break;
        case 101: encryptionKey = 169; break;
        case 102: encryptionKey = 25; break;
        case 103: encryptionKey = 219; break;
        case 104: encryptionKey = 107; break;
        case 105: encryptionKey = 36; break;
        case 106: encryptionKey = 254; break;
        case 107: encryptionKey = 212; break;
        case 108: encryptionKey = 236; break;
        case 109: encryptionKey = 126; break;
        case 110: encryptionKey = 124; break;
        case 111: encryptionKey = 218; break;
        case 112: encryptionKey = 116; break;
        case 113: encryptionKey = 24; break;
        case 114: encryptionKey = 242; break;
        case 115: encryptionKey = 248; break;
        case 116: encryptionKey = 60; break;
        case 117: encryptionKey = 214; break;
        case 118: encryptionKey = 195; break;
        case 119: encryptionKey = 7; break;
        case 120: encryptionKey = 106; break;
        case 121: encryptionKey = 140; break;
        case 122: encryptionKey = 47; break;
        case 123: encryptionKey = 240; break;
        case 124: encryptionKey = 10; break;
        case 125: encryptionKey = 153; break;
        case 126: encryptionKey = 211; break;
        case 127: encryptionKey = 133; break;
        case 128: encryptionKey = 63; break;
        case 129: encryptionKey = 164; break;
        case 130: encryptionKey = 187; break;
        case 131: encryptionKey = 142; break;
        case 132: encryptionKey = 31; break;
        case 133: encryptionKey = 155; break;
        case 134: encryptionKey = 147; break;
        case 135: encryptionKey = 45; break;
        case 136: encryptionKey = 91; break;
        case 137: encryptionKey = 23; break;
        case 138: encryptionKey = 103; break;
        case 139: encryptionKey = 215; break;
        case 140: encryptionKey = 190; break;
        case 141: encryptionKey = 149; break;
        case 142: encryptionKey = 87; break;
        case 143: encryptionKey = 4; break;
        case 144: encryptionKey = 69; break;
        case 145: encryptionKey = 194; break;
        case 146: encryptionKey = 121; break;
        case 147: encryptionKey = 76; break;
        case 148: encryptionKey = 224; break;
        case 149: encryptionKey = 59; break;
        case 150: encryptionKey = 201; break;
        case 151: encryptionKey = 135; break;
        case 152: encryptionKey = 2; break;
        case 153: encryptionKey = 173; break;
        case 154: encryptionKey = 251; break;
        case 155: encryptionKey = 3; break;
        case 156: encryptionKey = 223; break;
        case 157: encryptionKey = 93; break;
        case 158: encryptionKey = 158; break;
        case 159: encryptionKey = 1; break;
        case 160: encryptionKey = 162; break;
        case 161: encryptionKey = 94; break;
        case 162: encryptionKey = 49; break;
        case 163: encryptionKey = 13; break;
        case 164: encryptionKey = 88; break;
        case 165: encryptionKey = 127; break;
        case 166: encryptionKey = 122; break;
        case 167: encryptionKey = 237; break;
        case 168: encryptionKey = 66; break;
        case 169: encryptionKey = 29; break;
        case 170: encryptionKey = 229; break;
        case 171: encryptionKey = 101; break;
        case 172: encryptionKey = 89; break;
        case 173: encryptionKey = 111; break;
        case 174: encryptionKey = 184; break;
        case 175: encryptionKey = 18; break;
        case 176: encryptionKey = 52; break;
        case 177: encryptionKey = 70; break;
        case 178: encryptionKey = 207; break;
        case 179: encryptionKey = 243; break;
        case 180: encryptionKey = 198; break;
        case 181: encryptionKey = 182; break;
        case 182: encryptionKey = 20; break;
        case 183: encryptionKey = 233; break;
        case 184: encryptionKey = 225; break;
        case 185: encryptionKey = 168; break;
        case 186: encryptionKey = 55; break;
        case 187: encryptionKey = 129; break;
        case 188: encryptionKey = 199; break;
        case 189: encryptionKey = 221; break;
        case 190: encryptionKey = 241; break;
        case 191: encryptionKey = 174; break;
        case 192: encryptionKey = 213; break;
        case 193: encryptionKey = 78; break;
        case 194: encryptionKey = 19; break;
        case 195: encryptionKey = 177; break;
        case 196: encryptionKey = 48; break;
        case 197: encryptionKey = 167; break;
        case 198: encryptionKey = 102; break;
        case 199: encryptionKey = 130; break;
        case 200: encryptionKey = 38; break;
        case 201: encryptionKey = 117; break;
        case 202: encryptionKey = 165; break;
        case 203: encryptionKey = 216; break;
        case 204: encryptionKey = 234; break;
        case 205: encryptionKey = 0; break;
        case 206: encryptionKey = 181; break;
        case 207: encryptionKey = 204; break;
        case 208: encryptionKey = 141; break;
        case 209: encryptionKey = 51; break;
        case 210: encryptionKey = 239; break;
        case 211: encryptionKey = 15; break;
        case 212: encryptionKey = 96; break;
        case 213: encryptionKey = 33; break;
        case 214: encryptionKey = 50; break;
        case 215: encryptionKey = 16; break;
        case 216: encryptionKey = 95; break;
        case 217: encryptionKey = 81; break;
        case 218: encryptionKey = 71; break;
        case 219: encryptionKey = 118; break;
        case 220: encryptionKey = 143; break;
        case 221: encryptionKey = 79; break;
        case 222: encryptionKey = 128; break;
        case 223: encryptionKey = 68; break;
        case 224: encryptionKey = 73; break;
        case 225: encryptionKey = 249; break;
        case 226: encryptionKey = 43; break;
        case 227: encryptionKey = 110; break;
        case 228: encryptionKey = 189; break;
        case 229: encryptionKey = 125; break;
        case 230: encryptionKey = 120; break;
        case 231: encryptionKey = 72; break;
        case 232: encryptionKey = 27; break;
        case 233: encryptionKey = 6; break;
        case 234: encryptionKey = 58; break;
        case 235: encryptionKey = 21; break;
        case 236: encryptionKey = 42; break;
        case 237: encryptionKey = 202; break;
        case 238: encryptionKey = 178; break;
        case 239: encryptionKey = 14; break;
        case 240: encryptionKey = 84; break;
        case 241: encryptionKey = 114; break;
        case 242: encryptionKey = 82; break;
        case 243: encryptionKey = 250; break;
        case 244: encryptionKey = 40; break;
        case 245: encryptionKey = 97; break;
        case 246: encryptionKey = 228; break;
        case 247: encryptionKey = 170; break;
        case 248: encryptionKey = 151; break;
        case 249: encryptionKey = 54; break;
        case 250: encryptionKey = 230; break;
        case 251: encryptionKey = 185; break;
        case 252: encryptionKey = 98; break;
        case 253: encryptionKey = 231; break;
        case 254: encryptionKey = 57; break;
        default: encryptionKey = 193; break;
      }

      int baseKey = encryptionKey;
      int combinedEncryptionKeys;
      int encryptionKey1 = ((combinedEncryptionKeys = seed ^ salt) & 0xff) - baseKey;
      if (encryptionKey1 < 0) {
        encryptionKey1 += 256;
      }
      int encryptionKey2 = ((combinedEncryptionKeys & 0xffff) >>> 8) - baseKey;
      if (encryptionKey2 < 0) {
        encryptionKey2 += 256;
      }

      for (int pos = 0; pos < decodedChar.length; pos++) {
        int switchVariable = pos % 2;
        int slot = pos;
        char ch = decodedChar[slot];
        if (switchVariable == 0) {
          decodedChar[slot] = (char)(ch ^ encryptionKey1);
          encryptionKey1 = ((encryptionKey1 >>> 3 | encryptionKey1 << 5) ^ decodedChar[pos]) & 0xff;
        }
        else {
          decodedChar[slot] = (char)(ch ^ encryptionKey2);
          encryptionKey2 = ((encryptionKey2 >>> 3 | encryptionKey2 << 5) ^ decodedChar[pos]) & 0xff;
        }
      }

      j[index] = new String(decodedChar).intern();
    }
    return j[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
