/*
 * An actor that only times an animation: draw is empty, so no frame is ever drawn. While isStart
 * is true, act adds each frame's time. Once the animation reports finished, it resets the timer to
 * 0.5, clears the static isAnim flag, removes every child of the given group and sets the static
 * callDraw flag, which all instances share.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class SpriteAnimation extends Actor
{
    Animation anim;
    float animdelta;
    public  static boolean isAnim,callDraw;
    float startx,starty ,objWidth,objHeight;
    boolean isStart;
    Group group ;
    public SpriteAnimation(TextureRegion[] region,float frameduration,PlayMode playmode,float startx,float starty, float objWidth, float objHeight, boolean isStart, Group group)
    {
    	anim=new Animation<>(frameduration, region) ;	
    	anim.setPlayMode(playmode) ;
    	
    	this.startx=startx ;
    	this.starty=starty ;
    	
    	this.objWidth=objWidth ;
    	this.objHeight=objHeight ;
    	this.isStart=isStart ;
    	
    	this.group=group ;
    }
   
    @Override
	public void act(float delta) {
		if(isStart)
		{
			animdelta=animdelta+Gdx.graphics.getDeltaTime() ;
			// Finished depends only on elapsed time: 10 frames of 0.05 s end once animdelta
			// reaches about 0.5.
			if (anim.isAnimationFinished(animdelta))
			{
				animdelta=.5f ;
				isAnim=false ;
				group.clear();
				callDraw=true ;
			}
		}
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
	}

}
