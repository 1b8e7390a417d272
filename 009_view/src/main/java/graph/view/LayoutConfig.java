package graph.view;

import I.v.*;

/** A named layout configuration: one instance per slot; path calculator and bend handler required. */
public class LayoutConfig {
  final String name;
  IE ie;
  Aq aq;
  sa sa;
  oo oo;
  Ar ar;
  OJ pathCalculator;
  y1 y1;
  uE ue;
  oF oF;
  Iq iq;
  sK bendHandler;
  Z4 z4;
  cb cb;
  Zx zx;
  Z2 z2;
  O_ o_;

  LayoutConfig(String name) {
    this.name = name;
  }
}
