/*
 * A Server subclass created only through getInstance_(). It keeps the context so rebind() can
 * replace it, and findViewById() casts that context to Activity, so it requires one. rebind()
 * replaces only context_; the ctx field that Server uses for its requests keeps the constructor's
 * context.
 */
package at.belverex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class Server_
	extends Server
{
	private Context context_;

	private Server_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public void afterSetContentView_() {
		if (! (context_ instanceof Activity)) {
			return ;
		}
	}

	public View findViewById(int id) {
		Activity activity_ = ((Activity) context_);
		return activity_.findViewById(id);
	}

	private void init_() {
		if (context_ instanceof Activity) {
			Activity context_ = ((Activity) this.context_);
		}
	}

	public static Server_ getInstance_(Context context) {
		return new Server_(context);
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
