/*
 * Expandable list group for one credit operator, titled with the operator's name and holding its
 * nominals as children. It keeps the operator for callers in the package, and equality and hashing
 * use only the operator name.
 */
package kudo.mobile.app.credit;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;

public class PulsaCreditOperatorGroup extends ExpandableGroup<CreditNominal> {

  private CreditOperator operator;

  /**
   * Reads the name and nominals from the operator when the group is built.
   */
  PulsaCreditOperatorGroup(CreditOperator operator) {
    super(operator.getName(), operator.getNominals());
    this.operator = operator;
  }

  final CreditOperator getOperator() {
    return operator;
  }

  /**
   * Two groups with the same operator name are equal even when their nominals differ; hashCode
   * uses the same name, so hash-based collections stay consistent.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof PulsaCreditOperatorGroup)) {
      return false;
    }

    PulsaCreditOperatorGroup creditGroup = (PulsaCreditOperatorGroup) obj;
    // A null name on this group's operator throws NullPointerException here and in hashCode.
    return this.operator.getName().equals(creditGroup.getOperator().getName());
  }

  @Override
  public int hashCode() {
    return operator.getName().hashCode();
  }
}
