// Stand-in for Gson's com.google.gson.reflect.TypeToken under the name the files use: a direct
// subclass captures its type argument, read as the field type or through getType().
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public Type getType() {
        return type;
    }
}
