/*
 * Draws a horizontal fill bar as a scene2d actor. The texture is cropped from its left edge and
 * drawn at the fixed start point, as wide as x has moved past startx relative to sizex. setxy
 * moves x, and act copies rotation and scale and recomputes the crop every frame.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Progress extends Actor{
	public float x,y,rotation,sizex,sizey,startx,starty,scalex,scaley,drawx,drawy;
	float ratio;
	Texture texture ;
	int srcx,srcy,srcw,srch ;
	public Progress(Group group,Texture texture, float x, float y, float sizex, float sizey) {
		this.texture=texture ;
		this.x=x ;
		this.y=y ;
		this.sizex=sizex ;
		this.sizey=sizey ;
		startx=x ;
		starty=y ;
		texture.setFilter(TextureFilter.Linear , TextureFilter.Linear) ;
		group.addActor(this);
		setScale(1);
		setRotation(0) ;
		setSize(sizex, sizey) ;
		setOrigin(getWidth()/2, getHeight()/2);
		srcw=0;
		srch=this.texture.getHeight() ;
		drawx=0;
		drawy=sizey ;
		setTextureSrc() ;
		setPosition(x,y);
		setSize(sizex, sizey) ;
	}

	public void setxy(float value){
		x=startx+value ;
		setPosition(x,y);
		setTextureSrc() ;
		
	}
	private void setTextureSrc() {
		// For sizex 200 and setxy(50), ratio is 0.25, so a 400-pixel-wide texture gives srcw 100
		// and drawx 50; ratios of 1 or more are capped at the full width.
		ratio=(x-startx)/sizex ; // calculate ratio from current x
		if(ratio>=1){
			srcw=texture.getWidth() ;
			ratio=1 ;
		}else{
			srcw=(int) (texture.getWidth()*ratio) ;	
		}
		drawx=sizex*ratio ;
		this.texture.setFilter(TextureFilter.Linear , TextureFilter.Linear) ;	
	}
	
	public float getRatio(){
		return ratio ;
	}
	

	@Override
	public void act(float delta){
		super.act(delta);
		rotation=getRotation() ;
		scalex=getScaleX() ;
		scaley=getScaleY() ;
		setTextureSrc() ;
		
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn at startx,starty rather than the actor position, so setPosition alone does not
		// move the bar; srcx and srcy are never set and stay 0.
		batch.draw(texture,startx,starty,sizex/2,sizey/2,drawx,drawy,scalex,scaley,rotation,srcx,srcy,srcw,srch,false,false);
	}
}
