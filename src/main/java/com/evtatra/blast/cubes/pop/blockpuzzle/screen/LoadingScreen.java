/*
 * Shows a progress bar that fills over about two seconds and then opens the main page. show builds
 * a background stage and a bar from three textures, with the Progress object holding the top
 * layer. A repeating action on the bar grows lodingbartemp and pushes it to the bar until it
 * reaches 1.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.CubeBlast;
import com.evtatra.blast.cubes.pop.blockpuzzle.Progress;

import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_WIDTH;

public class LoadingScreen implements Screen {

	private Stage stage;
	Stage bgStage;
	float p_barsize=0;
 
	@Override
	public void show() {
		
		stage = new Stage(new ExtendViewport(
				SCREEN_WIDTH, SCREEN_HEIGHT));
		
		bgStage=new Stage();
		CubeBlast.drawBg("mainpagebg.jpg", bgStage);
		
		Group bar_group=new Group();
		stage.addActor(bar_group);
		
		
		// The bottom image sets the bar's position and size. The middle layer and the Progress bar
		// both use its x, and its width as the full length.
		Texture bottom_x=BlockGameAsset.getTexture("bottom.png");
		Image bottom_img=new Image(bottom_x);
		bottom_img.setPosition(640-bottom_img.getWidth()/2,288);
		bar_group.addActor(bottom_img);
		
		 
		Texture mid_x=BlockGameAsset.getTexture("mid.png");
		Image mid_img=new Image(mid_x);
		mid_img.setPosition(640-bottom_img.getWidth()/2,288);
		bar_group.addActor(mid_img);
		 
		Texture top_x=BlockGameAsset.getTexture("top.png");
		 
		final Progress progressBar=new Progress(bar_group, top_x, 640-bottom_img.getWidth()/2, 288, bottom_img.getWidth(), bottom_img.getHeight()); 
		p_barsize=bottom_img.getWidth();
		

		// fills the bar by 1% every 0.02s, then opens the main page
		final float duration=.02f;
		// The counter is reset on every show, so coming back to this screen starts the bar from
		// empty.
		lodingbartemp = 0;
		progressBar.addAction(Actions.forever(Actions.sequence(Actions.delay(duration), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				// The counter rises by 0.01 each 0.02 s delay, so about 100 ticks fill it. The
				// value sent to the bar is a pixel length: at 0.5 with a 400-px bottom image,
				// setxy gets 200.
				lodingbartemp += 0.01f;
				progressBar.setxy(lodingbartemp*p_barsize);
				
				// setScreen hides this screen, and hide disposes both stages. The action stops
				// with them.
				if(lodingbartemp>=1){
					((Game)Gdx.app.getApplicationListener())
					.setScreen(new GameMainPage());
				}
			}
		}))));

	}
	private float lodingbartemp=0;
	@Override
	public void render(float arg0) {
		 Gdx.gl.glClearColor(0, 0, 0, 1);
	        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	         bgStage.draw();
		stage.draw();
		// act runs after draw, so each frame shows the bar as it was before this frame's update.
		stage.act();
		
	 
	}
	@Override
	public void resize(int width, int height) {
		
		stage.getViewport().update(width, height);
		stage.getCamera().position.x=640;
		stage.getCamera().position.y=360;
		stage.getCamera().update();
	}
	@Override
	public void hide() {
		// Disposing on hide means every visit needs a new show to rebuild the stages.
		dispose();
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public void dispose() {
		stage.dispose();
		bgStage.dispose();
	}

}
