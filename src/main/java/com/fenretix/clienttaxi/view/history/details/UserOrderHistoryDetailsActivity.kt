/*
 * Shows the full details of one past order that arrives with the launching intent. start packs the
 * UserOrderHistory as a parcelable extra. onCreate sets the layout, reads the extra back and then
 * calls setup, which fills price, places, driver, car photo, payment, status, date and the route
 * map. The binding delegate binds the content view that is already inflated, so setContentView
 * must run before binding is first used.
 */
package com.fenretix.clienttaxi.view.history.details

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityUserOrderHistoryDetailsBinding
import com.fenretix.clienttaxi.utils.DateTimeUtils
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.squareup.picasso.Picasso
import com.renbelor.data.utils.StringUtils
import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.model.order.OrderStatus

import javax.inject.Inject

class UserOrderHistoryDetailsActivity: BaseActivity() {

    /**
     * Binds the existing content view instead of inflating a new one, which is why onCreate calls
     * setContentView first.
     */
    private val binding: ActivityUserOrderHistoryDetailsBinding by viewBinding(
        ActivityUserOrderHistoryDetailsBinding::bind
    )

    /**
     * Lazy, so getString runs once the activity has a usable context, not while it is being
     * constructed.
     */
    private val pricePlaceholder by lazy { getString(R.string.placeholder_price) }
    private val aroundCity by lazy { getString(R.string.label_around_town) }

    @Inject
    lateinit var picasso: Picasso

    /**
     * Assigned in onCreate before setup reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var history: UserOrderHistory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_order_history_details)

        binding.navigate.setOnClickListener { onBackPressed() }

        // The extra must be present. start always puts it, so an activity launched any other way
        // fails here with a NullPointerException.
        history = intent.getParcelableExtra<UserOrderHistory>(HISTORY_ITEM)!!

        setup()
    }

    private fun setup() {
        binding.price.text = String.format(pricePlaceholder, StringUtils.toDecimalString(history.totalPrice))
        binding.origin.text = history.origin?.place
        binding.destination.text = history.destination?.place ?: aroundCity
        picasso.load(history.driver.photoUrl)
            .placeholder(R.drawable.ic_car_placeholder)
            .into(binding.carPhoto)
        binding.rate.rating = history.voteMark ?: 0f
        binding.car.text = history.carMark
        binding.createdAt.text = history.createdAtFormatted
        binding.driverName.text = history.driver.name

        // Only the exact value "cash" shows the cash label. Any other value is treated as a card,
        // and the formatted last digits are shown.
        if (history.paymentMethod == "cash") {
            binding.paymentMethod.setText(R.string.label_payment_method_cash)
        } else {
            binding.paymentMethod.text = StringUtils.formatCardNumber(history.lastDigits)
        }

        // Only DONE is shown as done. Every other status is shown as waiting for payment.
        if (history.status == OrderStatus.DONE) {
            binding.orderStatus.setText(R.string.label_order_status_done)
        } else {
            binding.orderStatus.setText(R.string.label_order_status_wait_payment)
        }

        // Prints the full date from createdAt, while the createdAt field above uses the
        // preformatted string.
        binding.orderDate.text = DateTimeUtils.ORDER_DATE_FORMATTER.print(history.createdAt)

        picasso.load(routeUrl + history.id)
            .placeholder(R.drawable.ic_placeholder_map)
            .into(binding.route)
    }

    companion object {
        private const val routeUrl = "http://rides.example/iqapi/client/get-route-map-image?id="

        /**
         * Intent key that start and onCreate both use, so both must keep the same value.
         */
        private const val HISTORY_ITEM = "history-item"

        fun start(context: Context, history: UserOrderHistory) {
            val intent = Intent(context, UserOrderHistoryDetailsActivity::class.java)
            intent.putExtra(HISTORY_ITEM, history)

            // Null options mean a default launch with no activity transition.
            ActivityCompat.startActivity(context, intent, null)
        }
    }
}
