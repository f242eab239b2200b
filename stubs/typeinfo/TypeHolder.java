// Stand-in for Gson's TypeToken under another name the files use (see reflect.TypeToken).
package typeinfo;

public abstract class TypeHolder<T> extends reflect.TypeToken<T> {}
