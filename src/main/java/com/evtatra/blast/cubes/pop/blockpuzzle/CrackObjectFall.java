/*
 * A non-touchable actor that throws one 50-pixel cube fragment along a simple ballistic arc. The
 * constructor picks a random tilt, launch speed, launch angle and spin step. Each act call
 * advances the position through projectile and moves the sprite there, and draw paints only the
 * sprite. Position lives in this class's own x and y, which the overridden getters and setters
 * expose in place of the Actor's.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Random;

public class CrackObjectFall extends Actor {
    float ballVx;
    float ballVy;
    float x;
    float y;
    float accelX;
    float accelY;
    float deltaTime = .09f;
    float throwTime = 0.f;
    float throwSpeed;
    float throwAngle;
    Sprite sprite;
    int angleConter;
    int deltaAngleCounter;
    static float gravity = -480f;
    static int[] angle = {70, 80, 85, 100, 110, 60, 120};
    /**
     * All three speeds are negative: -48, -96 and -72.
     */
    static float[] throwSpeedArray = {gravity * .02f * 5, gravity * .02f * 10, gravity * .01f * 15};
    static int[] angleCounters = {-4, -3, -2, -1, 1, 2, 3, 4};

    public CrackObjectFall(float x, float y, String path) {
        super();
        // accelY is +52.8; because projectile subtracts ballVy from y, a positive accelY pulls the
        // fragment down.
        accelY = -gravity * .01f * 11;
        sprite = new Sprite(BlockGameAsset.getTexture(path));
        sprite.setSize(50, 50);
        sprite.setOrigin(0, 0);
        // Tilt is 90 to 134 degrees, turned about the sprite's lower-left corner since the origin
        // is 0,0.
        int angle = new Random().nextInt(45) + 90;
        sprite.rotate(angle);

        this.x = x;
        this.y = y;

        // setBounds stores the start in the Actor's own fields, but getX and getY read this
        // class's x and y, which projectile moves.
        setBounds(x, y, 25, 25);
       setTouchable(Touchable.disabled);
        throwSpeed = throwSpeedArray[new Random().nextInt(throwSpeedArray.length)];
        throwAngle = CrackObjectFall.angle[new Random().nextInt(CrackObjectFall.angle.length)];

        // Example: speed -48 at 70 degrees gives ballVx about -16.4 and ballVy about -45.1, so the
        // piece drifts left and rises; angles above 90 make ballVx positive and send it right.
        this.ballVx = (float) (throwSpeed * Math.cos(throwAngle * Math.PI / 180));
        this.ballVy = (float) (throwSpeed * Math.sin(throwAngle * Math.PI / 180));

        deltaAngleCounter = angleCounters[new Random().nextInt(angleCounters.length)];
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    /**
     * Steps by the fixed deltaTime rather than the frame delta. With ballVy -45.1, y first rises
     * about 4.1 per step while ballVy grows by 4.75, so after about ten steps the piece turns and
     * falls; accelX is 0 here, so horizontal speed stays constant.
     */
    public void projectile() {
        angleConter += deltaAngleCounter;
        throwTime += deltaTime;
        x += ballVx * deltaTime;
        y -= ballVy * deltaTime;
        ballVx += accelX * deltaTime;
        ballVy += accelY * deltaTime;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        projectile();
        sprite.setPosition(getX(), getY());

    }
}
