package com.bumptech.glide.manager;

/**
 * Stand-in for a Glide internal interface (com.bumptech.glide.manager.h_2 in the minified app; no
 * public form in Glide 4.11). The app's class that implements it calls nothing of it.
 */
public interface h_2 {
}
