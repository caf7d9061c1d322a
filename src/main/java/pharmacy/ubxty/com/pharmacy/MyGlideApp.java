/*
 * Marks the app-wide Glide module, letting Glide's annotation processor generate its API.
 */
package pharmacy.ubxty.com.pharmacy;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideApp extends AppGlideModule
{
}
