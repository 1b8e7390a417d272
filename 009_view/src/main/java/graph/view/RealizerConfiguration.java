package graph.view;

import graph.view.support.NodeOptions;

/** A named set of parts for a {@link GenericNodeRealizer}; any part may be null. */
class RealizerConfiguration {
  final String name;
  ShapeConfig shapeConfig;
  LabelConfig labelConfig;
  PortConfig portConfig;
  ContentConfig contentConfig;
  StateConfig stateConfig;
  ModelConfig modelConfig;
  DecorationConfig decorationConfig;
  PositionConfig positionConfig;
  DataVisitor visitor;
  StyleConfig styleConfig;
  PaintConfig paintConfig;
  NodeOptions nodeOptions;
  ExtraConfig extraConfig;
  RealizerUpdater updater;
  ConstraintConfig constraintConfig;
  LayoutConfig layoutConfig;
  FlagsConfig flagsConfig;

  RealizerConfiguration(String name) {
    this.name = name;
  }
}
