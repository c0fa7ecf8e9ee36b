/*
 * Declares fifteen String getters for purchase order, buyer, style, color, size, product, order,
 * bundle, cut and identifier fields, with no setters.
 */
package draberen.dtos.wip_management;

/**
 * Code that holds only this type can read these values but has no method here to change them.
 */
public interface BctxFieldProvider {
  public String getPo();

  public String getBuyer();

  public String getStyle();

  public String getColor();

  public String getSize();

  public String getProductType();

  public String getProductCategory();

  public String getOrderRef();

  public String getSearchId();

  public String getBundleNo();

  public String getCutNo();

  public String getResDn();

  public String getResSubject();

  public String getAuditDisName();

  public String getPtId();
}
