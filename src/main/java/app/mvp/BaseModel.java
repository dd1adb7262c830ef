package app.mvp;

/**
 * The view marker under the name the app.mvp callers import; one type: {@link mvp.BaseModel}.
 */
public interface BaseModel extends mvp.BaseModel {
}
