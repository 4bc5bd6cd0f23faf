/*
 * Shows the end-of-level panel: a win or lose panel, chosen by GameScreen.isLevelComplete. show
 * makes the stage the input processor and calls exactly one of win_group or lose_group. Each of
 * them loads the font, adds the move-count labels and wires buttons that show an interstitial and
 * then switch screens. A win also advances LevelScreen.current_level and may raise and save the
 * unlock count, so the next GameScreen starts after that change.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.CubeBlast;
import com.evtatra.blast.cubes.pop.blockpuzzle.LevelMatrix;

import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_WIDTH;

public class ResultPage implements Screen {
	
	
	Stage stage;
	Group group;
	BitmapFont font_img;
	Label.LabelStyle style;
	Label extra_moves;
	/**
	 * The field is shadowed by locals of the same name in win_group and lose_group.
	 */
	int moves_count=0;
	
	@Override
	public void show() {

		// The pause and the result sounds only happen when GameMainPage.sound_int is 0.
		if (GameMainPage.sound_int==0) {
			
			BlockGameAsset.music.pause();
		}
		
		stage=new Stage(new ExtendViewport(SCREEN_WIDTH, SCREEN_HEIGHT));
		Gdx.input.setInputProcessor(stage);
		
		bg_stage=new Stage();
		
		CubeBlast.drawBg("bg1.jpg", bg_stage);
		
		System.out.println(GameScreen.isLevelComplete);
		// Exactly one branch runs. Each branch creates font_img, and dispose relies on that to
		// free it.
		if(GameScreen.isLevelComplete){
			
			win_group();
		}else{
			lose_group();
		}
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1,0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act();
		
		bg_stage.draw();	
		stage.draw();	
	
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		stage.getCamera().position.x=640;
		stage.getCamera().position.y=360;
		stage.getCamera().update();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	
	Stage bg_stage ;
	@Override
	public void hide() {

		// Disposing on hide means a return to this screen needs a new show to rebuild the panel.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		bg_stage.dispose();
		// font_img is created in win_group or lose_group, so dispose expects show to have run
		// first.
		font_img.dispose();
	}
	
 
	public void win_group(){
		if(GameMainPage.sound_int==0){
			BlockGameAsset.sound_win.play(.9f);
		 
		}
		// The level number is advanced before the unlock check and before the next button opens
		// GameScreen. Beating level 5 leaves current_level at 6.
		LevelScreen.current_level++;
	  
		Group group_win_img=new Group();
		Group back_img_group=new Group();
		 
		// unlock the next level if it is beyond the saved progress
		if(LevelScreen.levelopencount<LevelScreen.current_level){
			LevelScreen.levelopencount=LevelScreen.current_level;
			CubeBlast.set_state(LevelScreen.levelopencount);
		}
		
		Texture bg=BlockGameAsset.main_page_bg;
		Image mainbg=new Image(bg);
		mainbg.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
		
		Texture bg_img=BlockGameAsset.win_img;
	 
		Image	win_group=new Image(bg_img);
		win_group.setPosition(640-win_group.getWidth()/2,288);
		
		int moves_count=LevelMatrix.moves;
		
		 	final FileHandle	file = Gdx.files.internal("abc.fnt");
		 
		font_img = new BitmapFont(file);
		 font_img.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		style = new Label.LabelStyle(font_img,Color.WHITE);
		
		// extra_moves is built here but is not added to the stage.
		extra_moves=new Label(""+(-GameScreen.moves_count), style);
		 
		// The left label shows LevelMatrix.moves. The right label shows that number minus
		// GameScreen.moves_count: 20 and 12 give "8".
		Label extra_moves2=new Label(""+moves_count, style);
		extra_moves2.setPosition(490,  417.6f);
		
		Label extra_moves3=new Label(""+((-GameScreen.moves_count+moves_count)), style);
		extra_moves3.setPosition(760,  417.6f);
				
		Texture home_img=BlockGameAsset.home_img;
		Image	home_btn=new Image(home_img);
		// The home button sits a quarter of the panel width left of centre, and the next or retry
		// button sits to the right of centre.
		home_btn.setPosition(640-win_group.getWidth()/4-home_btn.getWidth()/2, 324);
	
		Texture next_img_text=BlockGameAsset.next_img1;
		Image	next_img=new Image(next_img_text);
		next_img.setPosition(640-next_img.getWidth()*2/3+150, 324);
		
		stage.addActor(group_win_img);
		stage.addActor(back_img_group);
		group_win_img.addActor(win_group);
		group_win_img.addActor(extra_moves3);
		group_win_img.addActor(extra_moves2);
		
		group_win_img.addActor(home_btn);
		group_win_img.addActor(next_img);
		
		home_btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				CubeBlast.myAdsObj.showIntersitial();		
				
				((Game)Gdx.app.getApplicationListener())
				.setScreen(new GameMainPage());
				
				return false;
			}
		});
		
		// The next button opens a new GameScreen. current_level already points one past the level
		// just won.
		next_img.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				CubeBlast.myAdsObj.showIntersitial();					
				
				((Game)Gdx.app.getApplicationListener())
				.setScreen(new GameScreen());
				
			 
				return false;}
		});
		
		
	}
	
	/**
	 * Builds the same panel as win_group with the lose image and a retry button. current_level and
	 * the unlock count are left unchanged.
	 */
	public void lose_group(){
	
		if(GameMainPage.sound_int==0){
			BlockGameAsset.sound_fail.play(.9f);		 
		}
 		
		Group group_lose_img=new Group();
		 
		int moves_count=LevelMatrix.moves;
		
		 	final FileHandle	file = Gdx.files.internal("abc.fnt");
		 
			 font_img = new BitmapFont(file);
			 font_img.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			 style = new Label.LabelStyle(font_img,Color.WHITE);
		
		extra_moves=new Label(""+(-GameScreen.moves_count), style);
		 
		Label extra_moves2=new Label(""+moves_count, style);
		extra_moves2.setPosition(490,  417.6f);
		
		Label extra_moves3=new Label(""+((-GameScreen.moves_count+moves_count)), style);
		extra_moves3.setPosition(760,  417.6f);
		 
		Texture bg=BlockGameAsset.main_page_bg;
		Image mainbg=new Image(bg);
		mainbg.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
		
		Texture bg_img=BlockGameAsset.lose_img;
	 
		
		Image	lose_group=new Image(bg_img);
		lose_group.setPosition(640-lose_group.getWidth()/2,288);
	
		Texture home_img=BlockGameAsset.home_img;
		Image	home_btn=new Image(home_img);
		home_btn.setPosition(640-lose_group.getWidth()/4-home_btn.getWidth()/2, 324);
	
		Texture retry_img=BlockGameAsset.retry_img;
		Image	retry_btn=new Image(retry_img);
		retry_btn.setPosition(640-retry_btn.getWidth()*2/3+150, 324);
		
		stage.addActor(group_lose_img);
		
		group_lose_img.addActor(lose_group);
		group_lose_img.addActor(extra_moves3);
		group_lose_img.addActor(extra_moves2);
		
		group_lose_img.addActor(home_btn);
		group_lose_img.addActor(retry_btn);
		
		
		home_btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				CubeBlast.myAdsObj.showIntersitial();					
				
				((Game)Gdx.app.getApplicationListener())
				.setScreen(new GameMainPage());
				return false;
			}
		});
		
		// Retry opens a GameScreen with current_level unchanged, so the same level is replayed.
		retry_btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				CubeBlast.myAdsObj.showIntersitial();					
				
				((Game)Gdx.app.getApplicationListener())
				.setScreen(new GameScreen());
				
			 
				return false;}
		});
	}

}
