/*
 * Main menu screen. show builds two stages: main_game_bg holds only the background from
 * CubeBlast.drawBg, and stage holds the title, play, share, rate, privacy and two sound images
 * plus a dialog group. render acts stage alone and draws the background first. Static sound_int
 * decides which of the two overlapping sound images is visible and touchable. Play opens
 * LevelScreen, and Back or F1 opens an exit dialog. hide disposes both stages, and each show
 * builds new ones and replaces the static groups.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.CubeBlast;

import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_WIDTH;

public class GameMainPage implements Screen {
	Stage stage;
	public static Group group;
	public static Group dialoggrp;
	/**
	 * Static, so the sound choice survives new instances of this screen: 0 shows the sound_on
	 * image, 1 shows sound_off.
	 */
	public static int sound_int;
	Stage main_game_bg;

	@Override
	public void show() {

		if (CubeBlast.myAdsObj != null)
			CubeBlast.myAdsObj.showhidebanner(true);
		// Positions below are in this viewport's world units, with the camera fixed at 640,360 by
		// resize.
		stage = new Stage(new ExtendViewport(SCREEN_WIDTH, SCREEN_HEIGHT));
		Gdx.input.setInputProcessor(stage);

		// Never given input and never acted, so it only draws the background behind stage.
		main_game_bg = new Stage();
		CubeBlast.drawBg("mainpagebg.jpg", main_game_bg);

		group = new Group();

		Image blast_kitty = new Image(BlockGameAsset.game_name_img);
		blast_kitty.setPosition(320, 381.6f);

		Image play_btn = new Image(BlockGameAsset.play_btn);
		// Scaling pivots about a point 640,360 from the image's lower-left corner, not its center.
		play_btn.setOrigin(640, 360);
		// Centers the button on x 640: a 300-wide image lands at x 490, y 144.
		play_btn.setPosition(640 - play_btn.getWidth() / 2, 144);

		Image share_img = new Image(BlockGameAsset.share_img);
		share_img.setOrigin(share_img.getWidth() / 2, share_img.getHeight() / 2);
		share_img.setPosition(50, 520);

		Image like_img = new Image(BlockGameAsset.like_img);
		like_img.setOrigin(like_img.getWidth() / 2, like_img.getHeight() / 2);
		like_img.setPosition(50, 420);

		Image privacy_img = new Image(BlockGameAsset.privacy_img);
		privacy_img.setOrigin(privacy_img.getWidth() / 2, privacy_img.getHeight() / 2);
		privacy_img.setPosition(50, 320);

		final Image sound_btnOn = new Image(BlockGameAsset.sound_on);
		// Both sound images sit at 50,220, so only the visible, touchable one can be pressed.
		sound_btnOn.setOrigin(privacy_img.getWidth() / 2, privacy_img.getHeight() / 2);
		sound_btnOn.setPosition(50, 220);

		final Image sound_btn_off = new Image(BlockGameAsset.sound_off);
		sound_btn_off.setOrigin(privacy_img.getWidth() / 2, privacy_img.getHeight() / 2);
		sound_btn_off.setPosition(50, 220);
		stage.addActor(sound_btn_off);

		if (sound_int == 0) {

			sound_btnOn.setVisible(true);
			sound_btn_off.setVisible(false);
			sound_btnOn.setTouchable(Touchable.enabled);
			sound_btn_off.setTouchable(Touchable.disabled);

		} else {
			sound_btnOn.setVisible(false);
			sound_btn_off.setVisible(true);
			sound_btnOn.setTouchable(Touchable.disabled);
			sound_btn_off.setTouchable(Touchable.enabled);
		}

		stage.addActor(group);
		group.addActor(blast_kitty);
		group.addActor(play_btn);
		group.addActor(share_img);
		group.addActor(like_img);
		group.addActor(privacy_img);
		stage.addActor(sound_btnOn);

		dialoggrp = new Group();
		stage.addActor(dialoggrp);
		// Keeps the Android back key from closing the app, so it reaches the stage's keyDown
		// listener below.
		Gdx.input.setCatchBackKey(true);

		play_btn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MoveToAction action = new MoveToAction();
				play_btn.setOrigin(640, 360);
				play_btn.addAction(action);
				// The move has zero duration and returns the button to its layout position; it
				// runs on the next act, so setting the position after addAction still works.
				action.setPosition(640 - play_btn.getWidth() / 2, 144);
				play_btn.addAction(new SequenceAction(Actions.scaleBy(0.01f, 0.01f, 0.1f),
						Actions.parallel(Actions.scaleBy(-0.01f, -0.01f, 0.1f))));
				// Returning true is what makes the stage deliver the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				Game game = (Game) Gdx.app.getApplicationListener();
				// Switching screens calls hide, which disposes this screen's stages.
				game.setScreen(new LevelScreen());

			}
		});

		share_img.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MoveToAction action = new MoveToAction();
				share_img.addAction(action);
				share_img.addAction(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.1f),
						Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f))));
				action.setPosition(50, 520);
				// Share and rate act on touch down, so they fire even if the finger slides off.
				CubeBlast.myAdsObj.shareIt();
				return true;
			}
		});

		like_img.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MoveToAction action = new MoveToAction();
				like_img.addAction(action);
				like_img.addAction(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.1f),
						Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f))));
				action.setPosition(50, 420);
				Gdx.net.openURI(CubeBlast.myAdsObj.getRateIt());
				return true;
			}

		});

		privacy_img.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MoveToAction action = new MoveToAction();

				privacy_img.addAction(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.1f),
						Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f))));
				action.setPosition(50, 320);

				privacy_img.addAction(action);
				Gdx.net.openURI(CubeBlast.myAdsObj.getPrivacyURL());
				return true;
			}

		});

		sound_btnOn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// Acts only while sound is on: it sets sound_int to 1, swaps the images and pauses
				// the shared music.
				if (sound_int == 0) {
					sound_int = 1;

					sound_btnOn.setVisible(false);
					sound_btn_off.setVisible(true);
					sound_btn_off.setTouchable(Touchable.enabled);
					sound_btnOn.setTouchable(Touchable.disabled);

					MoveToAction action = new MoveToAction();
					sound_btnOn.addAction(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.1f),
							Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f))));
					action.setPosition(50, 220);
					sound_btnOn.addAction(action);
					BlockGameAsset.music.pause();
				}
				return true;
			}
		});
		
		// addActor moves sound_btn_off from the stage into group, so disabling group's touch also
		// blocks it, while sound_btnOn stays on the stage.
		group.addActor(sound_btn_off);

		sound_btn_off.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				if (sound_int == 1) {

					sound_btnOn.setVisible(true);
					sound_btn_off.setVisible(false);
					sound_btn_off.setTouchable(Touchable.disabled);
					sound_btnOn.setTouchable(Touchable.enabled);
					sound_int = 0;
					MoveToAction action = new MoveToAction();
					sound_btn_off.addAction(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.1f),
							Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f))));
					action.setPosition(50, 220);
					sound_btn_off.addAction(action);
				}
				return true;
			}
		});

		// Re-adding first removes dialoggrp from the stage, so it remains a single child, still
		// last and drawn above the menu.
		stage.addActor(dialoggrp);

		// Attached to the stage root, which receives key events while no actor has keyboard focus.
		stage.addListener(new ClickListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Back (or F1) disables the menu group. Touch returns only when "no" builds a new
				// menu screen. Each press adds another dialog to dialoggrp.
				if (keycode == Keys.F1 || keycode == Keys.BACK) {
					group.setTouchable(Touchable.disabled);

					Image blackRect = new Image(BlockGameAsset.black_rect);
					dialoggrp.addActor(blackRect);

					Image dialog_bg = new Image(BlockGameAsset.dialog_box_img);
					// Centers the dialog on x 640 at y 288; yes and no sit 100 and 280 to the
					// right of its left edge, 50 up.
					dialog_bg.setPosition(640 - dialog_bg.getWidth() / 2, 288);
					dialoggrp.addActor(dialog_bg);

					Image yes_btn = new Image(BlockGameAsset.yes_img);
					yes_btn.setPosition(dialog_bg.getX() + 100, dialog_bg.getY() + 50);
					dialoggrp.addActor(yes_btn);

					Image no_btn = new Image(BlockGameAsset.no_img);
					no_btn.setPosition(dialog_bg.getX() + 280, dialog_bg.getY() + 50);
					dialoggrp.addActor(no_btn);

					yes_btn.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							// Saves the level count before exiting.
							CubeBlast.set_state(LevelScreen.levelopencount);
							Gdx.app.exit();
							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

						}
					});

					no_btn.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

							Game game = (Game) Gdx.app.getApplicationListener();
							// setScreen hides this screen, disposing its stages; the new
							// instance's show rebuilds the menu with touch enabled and an empty
							// dialog group.
							game.setScreen(new GameMainPage());

							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

						}
					});

				}
				// Every key is reported as handled, not just Back and F1.
				return true;
			}
		});

	}

	@Override
	public void render(float delta) {

		// Clears to opaque red before the stages draw.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Only the menu stage runs actions; the background stage has none.
		stage.act();

		main_game_bg.draw();
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// Viewport.update(width, height) leaves the camera where it was, so it is recentered by
		// hand at 640,360 after every resize.
		stage.getCamera().position.x = 640;
		stage.getCamera().position.y = 360;
		stage.getCamera().update();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Safe to show again afterwards only because show creates fresh stages each time.
		dispose();

	}

	@Override
	public void dispose() {

		// Removes the actors and releases both stages' batches.
		stage.dispose();
		main_game_bg.dispose();

	}
}
