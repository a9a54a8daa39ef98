package com.torvaren.ecxelreader.bean;

/**
 * A page of the welcome screen. The screen keeps a list of these but never fills it.
 */
public class WelcomeItem {
}
