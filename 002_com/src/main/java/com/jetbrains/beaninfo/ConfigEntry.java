package com.jetbrains.beaninfo;

public class ConfigEntry {
}
