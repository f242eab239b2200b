// Stand-in for Gson's TypeToken under another name the files use (see reflect.TypeToken).
package u632ufecdu62fu62c;

public abstract class ufeddu628u640u642_2<T> extends reflect.TypeToken<T> {}
