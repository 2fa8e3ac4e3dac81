/*
 * RecyclerView adapter over a provider list the caller owns; each row is a focusable text view
 * showing the provider's name, and clicks go through ClickRouter with the adapter, position and
 * provider.
 */
package providers

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickRouter
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Provider

class ProviderPicker(private val providers: List<Provider>) : RecyclerView.Adapter<ProviderPicker.Holder>() {
    /**
     * Set by the owning activity after construction; null until then.
     */
    var callback: Any? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = providers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        isFocusable = true
        setBackgroundResource(R.drawable.menu_item_bg)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val provider = providers[position]
        holder.text.text = provider.name
        holder.text.setOnClickListener(ClickRouter(this, position, provider))
    }
}
