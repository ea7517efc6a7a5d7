/*
 * Gson unwraps a response whose "cote" key holds one Quotation.
 */
package fr.evviro.lacentrale.core.quotation;

import com.google.gson.annotations.SerializedName;

public class QuotationWrapper {

  @SerializedName("cote")
  public Quotation quotation;
}
