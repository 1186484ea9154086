/*
 * The texture magnification filters of OpenGL ES.
 */
package gles;

public enum MagFilter {
    NEAREST,
    LINEAR
}
