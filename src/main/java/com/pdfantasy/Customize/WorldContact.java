package com.pdfantasy.Customize;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jalvovo.GameActivity;
import com.jalvovo.scene.ActionGameScene;

/**
 * The round's contact listener. The pieces' fixtures are in category BASKET with mask HOLE, and
 * no fixture is in HOLE, so no contact reaches these callbacks.
 */
public class WorldContact implements ContactListener {
	private final GameActivity mActivity;
	private final ActionGameScene mScene;
	
	public WorldContact(GameActivity pActivity, ActionGameScene pScene) {
		mActivity = pActivity;
		mScene = pScene;
	}

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
