/*
 * Stand-in for the Paytm All-in-One SDK: the SDK's account-matching activity. The stand-in
 * TransactionManager never opens it; the app only names the class.
 */
package com.paytm.pgsdk;

import android.app.Activity;

public class AioMatchUserActivity extends Activity {
}
