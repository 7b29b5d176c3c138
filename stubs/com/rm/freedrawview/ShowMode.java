// Stand-in for the FreeDrawView fork (com.rm.freedrawview): drawing, or playing the strokes back.
package com.rm.freedrawview;

public enum ShowMode { Draw, Playback }
