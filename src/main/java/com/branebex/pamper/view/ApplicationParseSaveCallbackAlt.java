package com.branebex.pamper.view;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class ApplicationParseSaveCallbackAlt implements SaveCallback {
	
	final PamperApplication	application;
	
	ApplicationParseSaveCallbackAlt(PamperApplication application) {
		this.application = application;
	}
	
	@Override
	public final void done(ParseException exception) {
		return;
	}
}
