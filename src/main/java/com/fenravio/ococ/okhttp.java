/*
 * Fetches url through mjava http.getInternetPicture, then sets the result as the src of view id.
 */
package com.fenravio.ococ;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Args;

public class okhttp
{
	@Args("url,id")
	public void
	loadPicture(Aid_YuCodeX u) {
		u.t("()\n{\ncall(nr,\"mjava\",\"http.getInternetPicture\",url)\nufnsu" +
			"i()\n{\nus(id,\"src\",nr)\n}\n}");
	}
}
