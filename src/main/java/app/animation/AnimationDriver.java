package app.animation;

/** Something that runs an animation and reports it to an AnimationCallback (InterpolatedAnimator). */
public interface AnimationDriver {
}
