package com.sydevan.me.intototheme

/** The app's appearance setting: follow the system, or force light or dark. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
