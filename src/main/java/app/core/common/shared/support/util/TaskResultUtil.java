/*
 * Implements three callback interfaces in one class: one combines two Result values into a
 * MenuPriceModelListWithCategory, and one unwraps a Task's Document so that a document known not
 * to exist is told apart from a lookup that could not answer. The static helpers append a value
 * and then a suffix to a StringBuilder and return its full contents, not just the appended part.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuPriceModelListWithCategory;

import java.util.List;

public final class TaskResultUtil implements Consumer, Continuation, BiFunction {

  public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static String appendObjectAndString(StringBuilder builder, String suffix, Object value) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  @Override
  public void accept(Object response) {
    List list = (List) response;
  }

  @Override
  public Object apply(Object listResult, Object categoryListResult) {
    return new MenuPriceModelListWithCategory((Result) listResult, (Result) categoryListResult);
  }

  @Override
  public Object then(Task task) throws FirebaseFirestoreException {
    Document result = (Document) task.getResult();
    // A document reported as missing becomes null; one that is neither found nor missing fails
    // with an UNAVAILABLE FirebaseFirestoreException.
    if (!result.isFoundDocument()) {
      if (!result.isNoDocument()) {
        throw new FirebaseFirestoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)",
            FirebaseFirestoreException.Code.UNAVAILABLE);
      }
      result = null;
    }
    return result;
  }


}
