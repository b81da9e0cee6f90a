/*
 * Factory whose create never returns: every call throws a JsonIOException with the message given
 * at construction.
 */
package ir.tapsell.plus;

import com.google.gson.JsonIOException;

public final class JsonErrorSupplier implements Factory<Object>
{
  public final String message;

  public JsonErrorSupplier(String message) {
    this.message = message;
  }

  @Override
  public final Object create() {
    throw new JsonIOException(message);
  }
}
