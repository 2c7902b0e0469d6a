// Plain stand-in for AndEngine (not its source): what a Scene draws behind its children (nothing is drawn here).
package org.andengine.entity.scene.background;

public interface IBackground { }
