package base;

/**
 * The view marker under the name the base callers import; one type: {@link mvp.BaseModel}.
 */
public interface BaseModel extends mvp.BaseModel {
}
