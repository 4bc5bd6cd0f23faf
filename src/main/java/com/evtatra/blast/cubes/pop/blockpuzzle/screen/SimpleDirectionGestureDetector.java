package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import com.badlogic.gdx.input.GestureDetector;

/**
 * Turns a fling into one of four directions. The larger velocity component decides; screen y
 * grows downward, so a fling with a negative velocityY goes up.
 */
public class SimpleDirectionGestureDetector extends GestureDetector {

    public interface DirectionListener {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();
    }

    public SimpleDirectionGestureDetector(final DirectionListener directionListener) {
        super(new GestureAdapter() {
            @Override
            public boolean fling(float velocityX, float velocityY, int button) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) {
                        directionListener.onRight();
                    } else {
                        directionListener.onLeft();
                    }
                } else if (velocityY > 0) {
                    directionListener.onDown();
                } else if (velocityY < 0) {
                    directionListener.onUp();
                }
                return super.fling(velocityX, velocityY, button);
            }
        });
    }
}
