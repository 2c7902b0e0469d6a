// Plain stand-in for AndEngine (not its source): a map layer entity.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity { }
