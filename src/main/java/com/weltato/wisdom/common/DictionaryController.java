/*
 * Manages dictionary entries under /wisdom/dictionary: listing by parent name and product type
 * (open without SSO), plus adding, updating and deleting entries. Add and update first look up an
 * entry with the same parent name, name and product type through checkDic, and reject the request
 * when that lookup finds a conflict. Errors reach the client as business exceptions from
 * ExceptionUtil.bEx.
 */
package com.weltato.wisdom.common;

import com.weltato.wisdom.constant.WebConstant;
import com.we.base.operate.dto.DictionaryDto;
import com.we.base.operate.param.DictionaryAddParam;
import com.we.base.operate.param.DictionarySearchParam;
import com.we.base.operate.param.DictionaryUpdateParam;
import com.we.base.operate.service.IDictionaryBaseService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/dictionary")
public class DictionaryController
{
    @Autowired
    private IDictionaryBaseService dictionaryBaseService;

    @NotSSo
    @ResponseBody
    @RequestMapping("/list")
    public Object list(String parentName, int productType)
    {
        // Zero is an accepted productType and only negatives are rejected. For example,
        // productType=-1 throws and productType=0 passes, given a non-empty parentName.
        if (Util.isEmpty(parentName) || 0 > productType)
        {
            throw ExceptionUtil.bEx("参数错误！");
        }

        DictionarySearchParam param = new DictionarySearchParam();
        param.setParentName(parentName);
        param.setProductType(productType);

        return dictionaryBaseService.listByParam(param);
    }

    @ResponseBody
    @RequestMapping(value = "/add-dic", method = RequestMethod.POST)
    public Object addDic(@RequestBody DictionaryAddParam addParam)
    {
        // The duplicate check runs before the insert, so the same parent name, name and product
        // type cannot be added twice through this endpoint.
        DictionaryDto dictionaryDto = checkDic(addParam.getParentName(), addParam.getName(), addParam.getProductType());
        if (!Util.isEmpty(dictionaryDto))
        {
            throw ExceptionUtil.bEx("字典值已存在！");
        }
        else
        {
            dictionaryDto = dictionaryBaseService.addDic(addParam);
            // A service result that Util.isEmpty treats as empty is reported as a parameter error
            // instead of success.
            if (Util.isEmpty(dictionaryDto))
            {
                throw ExceptionUtil.bEx("参数错误！");
            }
        }

        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value = "/update-dic", method = RequestMethod.POST)
    public Object updateDic(@RequestBody DictionaryUpdateParam updateParam)
    {
        DictionaryDto dictionaryDto = checkDic(updateParam.getParentName(), updateParam.getName(), updateParam.getProductType());
        // A matching entry blocks the update only when its id differs from updateParam's, so
        // saving an entry under its own unchanged name passes.
        if (!Util.isEmpty(dictionaryDto) && dictionaryDto.getId() != updateParam.getId())
        {
            throw ExceptionUtil.bEx("字典值已存在！");
        }

        return dictionaryBaseService.updateOne(updateParam);
    }

    @ResponseBody
    @RequestMapping(value = "/del-dic", method = RequestMethod.GET)
    public Object del(long id)
    {
        return dictionaryBaseService.delete(id);
    }

    /**
     * Builds an exact-match search on product type, parent name and name, and returns the single
     * result of getOneByParam for the duplicate tests in add and update.
     */
    private DictionaryDto checkDic(String parentName, String name, int productType)
    {
        DictionarySearchParam checkParam = new DictionarySearchParam();
        checkParam.setProductType(productType);
        checkParam.setParentName(parentName);
        checkParam.setName(name);

        return dictionaryBaseService.getOneByParam(checkParam);
    }
}
