// Stand-in for Gson's TypeToken under another name the files use (see reflect.TypeToken).
package reflect;

public abstract class TypeReference<T> extends reflect.TypeToken<T> {}
