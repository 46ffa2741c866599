// Stand-in for the module platform: menus of the signed-in user's roles and quick navigation entries, in its tables.
package com.we.biz.module.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.we.base.module.dao.ModuleDao;
import com.we.base.module.dao.ModuleQuickDao;
import com.we.base.module.dto.ModuleDto;
import com.we.base.module.dto.ModuleQuickDto;
import com.we.base.module.param.ModuleQuickAddParam;
import com.we.base.module.param.ModuleQuickBizUpdateParam;
import com.we.base.module.param.ModuleQuickListParam;
import com.we.base.module.param.UserModuleListParam;
import com.we.core.db.util.BeanTransferUtil;
import com.we.sso.client.util.SessionLocal;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ModuleService implements IUserModuleService, IModuleQuickBizService {
    @Autowired
    private ModuleDao moduleDao;
    @Autowired
    private ModuleQuickDao moduleQuickDao;

    @Override
    public List<ModuleDto> listByRole(UserModuleListParam param, boolean ofUserRoles) {
        return moduleDao.listByUserRoles(param.getProduct_type(), SessionLocal.getUser().getId());
    }

    @Override
    public List<ModuleQuickDto> list(ModuleQuickListParam param) {
        return moduleQuickDao.selectList(new QueryWrapper<ModuleQuickDto>().eq("user_id", SessionLocal.getUser().getId())
                .eq("role_id", param.getRoleId()).orderByAsc("id"));
    }

    @Override
    public void add(List<ModuleQuickAddParam> params) {
        for (ModuleQuickAddParam param : params) {
            if (moduleQuickDao.selectCount(new QueryWrapper<ModuleQuickDto>().eq("user_id", param.getUserId())
                    .eq("module_detail_id", param.getModule_detail_id())) == 0) {
                moduleQuickDao.insert(BeanTransferUtil.to(param, ModuleQuickDto.class));
            }
        }
    }

    @Override
    public int deleteByParams(long userId, List<Long> moduleDetailIds) {
        return moduleQuickDao.delete(new QueryWrapper<ModuleQuickDto>().eq("user_id", userId).in("module_detail_id", moduleDetailIds));
    }

    @Override
    public int update(ModuleQuickBizUpdateParam param) {
        long userId = param.getUserId() > 0 ? param.getUserId() : SessionLocal.getUser().getId();
        return moduleQuickDao.update(null, new UpdateWrapper<ModuleQuickDto>().set("is_show", param.getIs_show())
                .eq("user_id", userId).in("id", Arrays.asList(param.getIds().split(","))));
    }
}
