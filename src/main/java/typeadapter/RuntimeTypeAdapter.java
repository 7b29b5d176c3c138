/*
 * Gson TypeAdapter that reads with the delegate for the declared type but, when writing, may
 * switch to the adapter for the value's runtime class. write asks getRuntimeTypeIfMoreSpecific for
 * that type. If it differs from the declared one, write chooses between the runtime adapter from
 * Gson and the delegate, preferring whichever is not reflective and the runtime one when both are.
 */
package typeadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
  private final Gson gson;
  private final TypeAdapter<T> delegate;
  private final Type declaredType;

  public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = declaredType;
  }

  /**
   * Any Class, Object or type variable is replaced by the value's class when the value is
   * non-null, while parameterized types stay as declared; a declared Animal holding a Dog gives
   * Dog, and a null value keeps Animal.
   */
  private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
    if (value != null
        && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
      type = value.getClass();
    }

    return type;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {
    TypeAdapter<T> chosen = delegate;
    Type runtimeType = getRuntimeTypeIfMoreSpecific(declaredType, value);
    // This is an identity comparison, so a value whose class equals the declared Class keeps the
    // delegate.
    if (runtimeType != declaredType) {
      TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // A non-reflective adapter for the runtime type is preferred
        chosen = runtimeTypeAdapter;
      } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // A non-reflective adapter for the declared type wins over a reflective runtime one
        chosen = delegate;
      } else {
        // Both are reflective; use the adapter of the runtime type
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }
}
