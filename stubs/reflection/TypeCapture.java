// Stand-in for Gson's TypeToken under another name the files use (see reflect.TypeToken).
package reflection;

public abstract class TypeCapture<T> extends reflect.TypeToken<T> {}
