/*
 * Renders each JSON object in a JSONArray as a ride-detail card that shows only the fields the
 * object carries. onBindViewHolder first hides every label and value pair. It then walks the
 * object's keys, and bindRideField shows the pairs it recognizes, so a recycled card keeps no pair
 * from an earlier ride. The price line and the payment method get extra handling after the key
 * walk.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.ParseRide
import com.quaderio.databinding.RideDetailsBinding2
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.DistanceFormatter.formatPrice
import com.quaderio.utils.hide
import com.quaderio.utils.show
import org.json.JSONArray
import org.json.JSONObject

class RideAdapter(private val rides: JSONArray) :
    RecyclerView.Adapter<RideAdapter.RideViewHolder>() {

    inner class RideViewHolder(val binding: RideDetailsBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        val binding = RideDetailsBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return RideViewHolder(binding)
    }

    /**
     * The row count follows the array's current length, because the adapter reads the array it was
     * given directly.
     */
    override fun getItemCount(): Int = rides.length()

    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {
        val parseObject = rides.getJSONObject(position)
        val keys = parseObject.keys()
        // This must run before the key loop, so every pair starts hidden and only keys with a
        // non-blank value show theirs.
        hideRideFields(holder.binding)

        while (keys.hasNext()) {
            val key = keys.next()
            bindRideField(holder.binding, parseObject, key)
        }

        if (parseObject.has("total") && parseObject.getDouble("total") != 0.0) {
            val currency = SessionManager.getInstance().countryConfig.currency
            holder.binding.ridePrice.text = formatPrice(parseObject.getDouble("total"), currency)
        } else if (parseObject.has("estimatedPrice") && parseObject.getString("estimatedPrice").isNotBlank()) {
            val currency = SessionManager.getInstance().countryConfig.currency
            val estimatedPrice = parseObject.getString("estimatedPrice").toDouble()
            holder.binding.ridePrice.text = formatPrice(estimatedPrice, currency)
        } else {
            // The text is cleared here because ridePrice is not in hideRideFields, and a recycled
            // card would otherwise keep the old price.
            holder.binding.ridePrice.text = ""
        }

        // This runs after the key loop, so the resolved description replaces the raw number the
        // loop wrote for paymentMethod.
        if (parseObject.has("paymentMethod")) {
            // The payment method is stored as a string resource id
            val methodDescription =
                holder.binding.root.resources.getString(parseObject.getInt("paymentMethod"))
            bindRideField(holder.binding, "paymentMethod", methodDescription)
        }
    }

    /**
     * Each label is hidden together with its value view, so a pair never shows a label without its
     * value.
     */
    private fun hideRideFields(binding: RideDetailsBinding2) {
        listOf(
            binding.clientOriginLabel, binding.clientOrigin, binding.clientDestinyLabel, binding.clientDestiny,
            binding.descriptionLabel, binding.description, binding.clientPhoneLabel, binding.clientPhone,
            binding.clientNameLabel, binding.clientName, binding.clientEstablishmentLabel, binding.clientEstablishmentId,
            binding.orderIdLabel, binding.orderId, binding.paymentMethodLabel, binding.paymentMethod,
            binding.priceLabel, binding.price
        ).forEach { it.hide() }
    }

    private fun bindRideField(
        binding: RideDetailsBinding2,
        parseObject: JSONObject,
        key: String
    ) {
        // Blank values are skipped, so their label and value views stay hidden.
        if (parseObject.has(key)) {
            // getString turns non-string values into text, so a number is bound in its text form.
            val value = parseObject.getString(key)
            if (value.isNotBlank()) {
                bindRideField(binding, key, value)
            }
        }
    }

    private fun bindRideField(
        binding: RideDetailsBinding2,
        key: String,
        value: String
    ) {
        // Keys not listed here are ignored, so unknown fields in the JSON stay invisible.
        when (key) {
            "origin" -> {
                binding.clientOrigin.text = value
                binding.clientOriginLabel.show()
                binding.clientOrigin.show()
            }

            "destiny" -> {
                binding.clientDestiny.text = value
                binding.clientDestinyLabel.show()
                binding.clientDestiny.show()
            }

            "description" -> {
                binding.description.text = value
                binding.descriptionLabel.show()
                binding.description.show()
            }

            "phoneNumber" -> {
                binding.clientPhone.text = MaskUtils.applyMask(value, "(##)#####-####")
                binding.clientPhoneLabel.show()
                binding.clientPhone.show()
            }

            "clientName" -> {
                binding.clientName.text = value
                binding.clientNameLabel.show()
                binding.clientName.show()
            }

            "establishment" -> {
                binding.clientEstablishmentId.text = value
                binding.clientEstablishmentLabel.show()
                binding.clientEstablishmentId.show()
            }

            "idOrder" -> {
                binding.orderId.text = value
                binding.orderIdLabel.show()
                binding.orderId.show()
            }

            "paymentMethod" -> {
                binding.paymentMethod.text = value
                binding.paymentMethod.show()
                binding.paymentMethodLabel.show()
            }

            "productPrice" -> {
                val currency = SessionManager.getInstance().countryConfig.currency
                binding.price.text = formatPrice(value.toDouble(), currency)
                binding.priceLabel.show()
                binding.price.show()
            }

            "status" -> {
                // The value is compared with the objectId of each ParseRide.Status. Any other
                // value is shown as cancelled by the driver.
                val statusText = when (value) {
                    ParseRide.Status.CanceledByClient().objectId -> binding.root.context.getString(R.string.canceled_at)
                    ParseRide.Status.Accepted().objectId -> binding.root.context.getString(R.string.accepted_at)
                    ParseRide.Status.Completed().objectId -> binding.root.context.getString(R.string.completed_at)
                    else -> binding.root.context.getString(R.string.canceled_by_driver_at)
                }
                // rideStatus has no label and is not in hideRideFields, so it is only set when the
                // object has a non-blank status.
                binding.rideStatus.text = statusText
            }
        }
    }
}
