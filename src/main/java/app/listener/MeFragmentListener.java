package app.listener;

/**
 * Another name of {@link ui.AvatarView}.
 */
public interface MeFragmentListener extends ui.AvatarView {
}
