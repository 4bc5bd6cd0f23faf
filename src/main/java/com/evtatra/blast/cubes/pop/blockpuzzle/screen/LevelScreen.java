/*
 * Shows the level-select screen: up to 60 level buttons on three 1280-wide pages that slide
 * sideways. show reads the saved unlock count, builds the pages with addLevelsToPage, and sends
 * input to a swipe detector first and then to the stage. Swipes and the arrow images both call
 * left_swap_screen or right_swap_screen, which share the page index in count and keep the groups,
 * page dots and arrow dimming in step. The static fields current_level and levelopencount are read
 * and written by other screens to pick and unlock levels.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.CubeBlast;

import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_WIDTH;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.UNLOCK_LOCK_IMAGE_H;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.UNLOCK_lOCK_IMAGE_W;

public class LevelScreen implements Screen {
	

	Stage bg_main_page,stage;
	Group group_1,group_2,group_3;
	Image lock_unlock;
	Label label;
	 /**
	  * Level chosen by the last tap on a cell; ResultPage increments it after a win.
	  */
	 public static int current_level=1;
	float duration=1f;
	/**
	 * Index of the page in view: 0, 1 or 2. Only the two swap methods change it.
	 */
	int count=0;
	public Image previous_img,next_img;
	/**
	 * Highest unlocked level number. show reloads it from saved state, and ResultPage raises it.
	 */
	public static int levelopencount=1;
	static Image dot_img,dot_img1,dot_img2;
	Label.LabelStyle style;
	public static BitmapFont font_img;
	static Preferences preferences;

	@Override
	public void show() {
		// The saved count is read before the pages are built, because addLevelsToPage uses it to
		// choose lock or unlock images.
		levelopencount=CubeBlast.get_state();
		stage=new Stage(new ExtendViewport(SCREEN_WIDTH,SCREEN_HEIGHT));
		bg_main_page=new Stage();
		CubeBlast.drawBg("levelpagebg.jpg", bg_main_page);
		
		// three pages of levels laid side by side
		group_1=new Group();
		group_1.setPosition(0, 0);
		
		group_2=new Group();
		group_2.setPosition(1280,0);
		
		group_3=new Group();
		group_3.setPosition(2560, 0);
		
		font_img=new BitmapFont(Gdx.files.internal("levelfont-export.fnt"));
		 font_img.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		style = new Label.LabelStyle(font_img, null);
		
		stage.addListener(new ClickListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
			 
				 // The listener returns false, so the key event is not marked handled even after
				 // it switches to the main page.
				 if(keycode==Keys.ESCAPE || keycode==Keys.BACK){
					 CubeBlast.myAdsObj.showIntersitial();
					 ((Game)Gdx.app.getApplicationListener())
						.setScreen(new GameMainPage());					
				 }
			 
				return false;
			}
		});
		
		InputMultiplexer m=new InputMultiplexer();
		 
		// The gesture detector is added before the stage, so it sees touches first. A swipe left
		// shows the next page and a swipe right the previous one.
		m.addProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
			
			@Override
			public void onUp() {
				
			}
			
			@Override
			public void onRight() {
				right_swap_screen();
			}
			
			@Override
			public void onLeft() {
				
				left_swap_screen();
			}
			
			@Override
			public void onDown() {
				
			}
		}));
		Gdx.input.setInputProcessor(m);
		m.addProcessor(stage);
		 
		new Image(BlockGameAsset.main_page_bg).setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
		  stage.addActor(group_1);
		  stage.addActor(group_2);
		  stage.addActor(group_3);
		  
		  previous_img=new Image(BlockGameAsset.previous_img);
		  previous_img.setSize(100, 100);
		  // Page 0 is shown first, so the back arrow starts dimmed.
		  previous_img.addAction(Actions.alpha(.5f));
		  previous_img.setPosition(100, 20);
		
		  next_img=new Image(BlockGameAsset.next_img);
		  next_img.setSize(100, 100);
		  next_img.setPosition(1280-BlockGameAsset.unlock_img.getWidth()*2, 20);
		  
		  dot_img=new Image(BlockGameAsset.dot_img);
		  // The three page dots are stacked at the same point, and only one is visible at a time.
		  // dot_img marks page 0, dot_img1 page 1 and dot_img2 page 2.
		  dot_img.setPosition(640-dot_img.getWidth()/2, 50);
		  dot_img1=new Image(BlockGameAsset.dot_img_1);
		  dot_img1.setPosition(640-dot_img1.getWidth()/2,50);
		  dot_img2=new Image(BlockGameAsset.dot_img_2);
		  dot_img2.setPosition(640-dot_img2.getWidth()/2, 50);
		  
		  
		  // pageIndex sets the first level number: page 0 holds levels 1–20, page 1 holds 21–40
		  // and page 2 holds 41–60.
		  addLevelsToPage(group_1, 0);
		  addLevelsToPage(group_2, 1);
		  addLevelsToPage(group_3, 2);
		  
		 stage.addActor(next_img);
		 stage.addActor(previous_img);
		
		
		 stage.addActor(dot_img);
		 stage.addActor(dot_img1);
		 stage.addActor(dot_img2);
		 
		 dot_img.setVisible(true);
		 dot_img1.setVisible(false);		
		 dot_img2.setVisible(false);
		  
		 next_img.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				left_swap_screen();
				 return false;
			}
		 });
		 
		 previous_img.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				right_swap_screen();
				return false;
			}
		});
		 
	}

	// fills one page with a 4 x 5 grid of level buttons
	private void addLevelsToPage(Group page, int pageIndex) {
		// cellNum is incremented before use, so page 1 starts at 20 and its first cell is level
		// 21.
		int cellNum = 20*pageIndex;
		for (int r = 0; r < 4; r++){
			for (int c = 0; c < 5; c++){
					 
				cellNum++;
				 
				 
				// A level is playable when its number is at or below levelopencount. With
				// levelopencount 7, cells 1–7 show a number label and the rest show the lock
				// image.
				if(cellNum<=levelopencount){
					 // lock_unlock and label are fields that are overwritten on every cell. Each
					 // cell keeps the actor that was added to it in its own iteration.
					 lock_unlock=new Image(BlockGameAsset.unlock_img);
					 
					 label=new Label(""+cellNum, style);
					 label.setOrigin(label.getWidth()/2, label.getHeight()/2);
					 label.setPosition(365-label.getWidth()/2, 125);
				 }else{					 
					 lock_unlock=new Image(BlockGameAsset.lock_img);
				 }
				
				lock_unlock.setSize(UNLOCK_lOCK_IMAGE_W, UNLOCK_LOCK_IMAGE_H);
				 
					lock_unlock.setPosition(320, 102);
			 
				 
				 Group cell=new Group();
				 page.addActor(cell);
				  
				 cell.addActor(lock_unlock);				  	 
				 // The grid starts 26 px from the page edge with a 126 px pitch. Columns fall at x
				 // 26, 152 … 530, and rows at y 396, 270, 144, 18, with row 0 at the top.
				 cell.setPosition(100*c+26*(c+1), 396-100*r-26*r);
				 
				 if(cellNum<=levelopencount){					 
					 cell.addActor(label);
				 }
				  
					 
				// The cell name holds the level number as text. The touch handler parses it back,
				// so the name has to stay a plain integer.
				cell.setName(""+cellNum);
				 cell.addListener(new InputListener(){
					@Override
				 	public boolean touchDown(InputEvent event, float x, float y,
				 			int pointer, int button) {
						 
					 // current_level is set even for a locked cell. The screen only changes when
					 // the level is unlocked.
					 current_level=Integer.parseInt(event.getListenerActor().getName());
						  if(current_level<=levelopencount){
							  ((Game)Gdx.app.getApplicationListener())
								.setScreen(new GameScreen());
						  }
					  
				 		return false;
				 	}
					
					@Override
				 	public void touchUp(InputEvent event, float x, float y,
				 			int pointer, int button) {
					 
				 	}
				 });
			}
		}
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1,0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Actions are advanced before drawing, and the background stage is drawn first so it stays
		// behind the level pages.
		stage.act();
		bg_main_page.draw();
		stage.draw();
		
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// The camera is pinned at (640, 360) so that the page layout, built around x = 640, keeps
		// its place when the extend viewport adds extra world space.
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

	
	/**
	 * Moves one page back (group 1's content moves right). From page 2 it goes to 1 and from page
	 * 1 to 0. On page 0 nothing happens.
	 */
	public void right_swap_screen(){
		 if(count==2){
			
			 next_img.addAction(Actions.alpha(1.5f));
			 
			 dot_img.setVisible(false);
			 dot_img1.setVisible(true);
			 dot_img2.setVisible(false);
			 
			 // After the move, group_2 is at x 0 and page 1 is in view. Each move lasts 1 second.
			 group_1.addAction(Actions.moveTo(-1280, 0,1));
			 group_2.addAction(Actions.moveTo(0, 0, 1));
			 group_3.addAction(Actions.moveTo(1280, 0,1));
			 count=1;
		 }else if(count==1){
			 
			 dot_img.setVisible(true);
			 dot_img1.setVisible(false);
			 dot_img2.setVisible(false);
			 
			 next_img.addAction(Actions.alpha(1.5f));
			 
			 group_1.addAction(Actions.moveTo(0, 0,duration));
			 group_2.addAction(Actions.moveTo(1280, 0,1));
			 group_3.addAction(Actions.moveTo(2560, 0,1));
			 count=0;
			
			 // Back on the first page, the back arrow is dimmed again.
			 previous_img.addAction(Actions.alpha(.5f));
			
		 }
	}
	
	/**
	 * Moves one page forward. From page 0 it goes to 1 and from page 1 to 2. On page 2 nothing
	 * happens. Both the next arrow and a left swipe call it.
	 */
	public void left_swap_screen(){
		 if(count==0){
			 
			 count=1;
			 
			 dot_img.setVisible(false);
			
			 previous_img.addAction(Actions.alpha(1.5f));
			 
			 dot_img1.setVisible(true);
			 dot_img2.setVisible(false);
			 group_1.addAction(Actions.moveTo(-1280, 0,1));
			 group_2.addAction(Actions.moveTo(0, 0,1));
			 group_3.addAction(Actions.moveTo(1280, 0,1));
			 next_img.addAction(Actions.alpha(1.5f));
			 
		 }else if(count==1){
			 
			 dot_img.setVisible(false);
			 dot_img1.setVisible(false);
			 dot_img2.setVisible(true);
			 previous_img.addAction(Actions.alpha(1.5f));
			 
			 // Group 3 reaches x 0 and the last page shows. The next arrow is then dimmed.
			 group_1.addAction(Actions.moveTo(-2560, 0,1));
			 group_2.addAction(Actions.moveTo(-1280, 0,1));
			 group_3.addAction(Actions.moveTo(0, 0,1));
			 count=2;
			 
			 next_img.addAction(Actions.alpha(.5f));
		 }
	}
	 

	@Override
	public void hide() {

		// Leaving the screen disposes both stages and the font. show builds them anew, so nothing is
		// carried over.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		bg_main_page.dispose();
		font_img.dispose();

	}

}
