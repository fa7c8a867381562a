/*
 * Stand-in for the image picker's GlideEngine (io.valuesfeng.picker.engine), which is not served.
 */
package io.valuesfeng.picker.engine;

/**
 * The picker's thumbnail loader. The stand-in picker is the system's image chooser, which draws
 * its own thumbnails, so the engine only names the choice.
 */
public class GlideEngine {
}
