/*
 * Sells one in-app product whose product id is the purchaseKey string resource. onCreate opens a
 * billing connection, queries that product's details only to log its price, and starts the
 * purchase when the buy button is tapped. Outcomes arrive through the GoogleBillingHandler
 * callbacks this activity implements. A completed purchase shows a toast and returns to
 * HomeScreen, as do the back arrow and the system back key. onDestroy closes the connection.
 */
package com.garrorex.bminewdesignapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.garrorex.bminewdesignapp.billing.GoogleBillingFs
import io.paperdb.Paper

class ProScreen : AppCompatActivity(), GoogleBillingFs.GoogleBillingHandler{
    var bp: GoogleBillingFs? = null
    var btn_buy: RelativeLayout? = null
    var btn_back: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_screen)
        supportActionBar!!.hide()
        Paper.init(this)


        // this part is for buy button to BILLING
        btn_back = findViewById(R.id.btn_back)
        btn_buy = findViewById(R.id.btn_buy)

        btn_back!!.setOnClickListener {
            val intent = Intent(this, HomeScreen::class.java)
            startActivity(intent)
            finish()
        }

        bp = GoogleBillingFs(this, this, this)
        bp!!.startConnection()
        // The query result is only logged: the first SKU's price, or the response code when the
        // list is null or empty.
        val kList: MutableList<String> = ArrayList()
        kList.add(getString(R.string.purchaseKey))
        bp!!.getInAppSkuDetails(kList) { code: Int?, skuList: List<SkuDetails>? ->

            if (skuList != null && skuList.isNotEmpty()) {
                Log.e("tati", skuList[0].price)
            } else {
                Log.e("error", code.toString())
            }
        }
        btn_buy!!.setOnClickListener {
            // The purchase outcome is not returned here; it arrives later in onPurchased or
            // onBillingError.
            bp!!.purchase( resources.getString(R.string.purchaseKey))
        }
    }

    override fun onBackPressed() {
        // A new HomeScreen is started and this screen finished, instead of the default back
        // behaviour.
        startActivity(Intent(this, HomeScreen::class.java))
        finish()
    }
    override fun onDestroy() {
        // Closes the connection opened in onCreate; the ?. call does nothing when bp was never
        // assigned.
        bp?.endConnection()
        super.onDestroy()
    }

    override fun onPurchased(purchase: Purchase) {
        Toast.makeText(this, R.string.purchased_toast, Toast.LENGTH_SHORT).show()
        val intent = Intent(this, HomeScreen::class.java)
        startActivity(intent)
        finish()
    }

    override fun onBillingError(errorCode: Int) {
        Log.e("error", bp!!.getErrorMessage(errorCode))
        // For these two codes the same purchase is started again, with no count of attempts kept.
        if (errorCode == 101 || errorCode == 102) {
            bp!!.purchase( resources.getString(R.string.purchaseKey))
        }
    }

    override fun onBillingInitialized() {
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


}
