package avatar;

/**
 * Another name of {@link app.store.AvatarStore}.
 */
public class AvatarStore extends app.store.AvatarStore {
}
