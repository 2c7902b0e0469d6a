// Plain stand-in for AndEngine (not its source): a failed TMX load.
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
    public TMXLoadException(String pMessage) { super(pMessage); }
}
