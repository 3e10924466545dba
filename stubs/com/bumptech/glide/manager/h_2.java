package com.bumptech.glide.manager;

/**
 * Stand-in for a Glide internal interface (no public form in Glide 4.11). The app's class that
 * implements it calls nothing of it.
 */
public interface h_2 {
}
