package com.ibm.rpm.rest.updaters.convertors;

import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.rest.operation.OperationContext;

/**
 * Class for mapping view to convertor.
 */
public abstract class ViewToConvertorMapping
{
   /**
    * Returns apporpriate convertor according to view property fiedl of passed context.
    * @param context operation context
    * @return Appropriate convertor
    * @throws Exception - if any error occurs
    */
   public static GenericConvertor getConvertor(OperationContext context) throws Exception
   {
      String view = context.getView();
      GenericConvertor convertor;
      // Only scope management views can be converted; any other view fails at once and no
      // convertor is returned.
      if (ViewsUtil.isScopeManagementView(view))
      {
         convertor = new ScopeElementConvertor();
      }
      else
      {
         throw new IllegalStateException("Unsupported view: " + view);
      }
      // The context must be set before the convertor is used, because every method reads from it.
      convertor.setContext(context);
      return convertor;
   }
}
