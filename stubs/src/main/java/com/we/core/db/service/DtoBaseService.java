// Stand-in for the platform framework's generic service: params become entities, entities become DTOs.
package com.we.core.db.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.we.core.common.util.Util;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.interfaces.IDtoBaseService;
import com.we.core.db.page.Page;
import com.we.core.db.util.BeanTransferUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.util.ClassUtils;

public abstract class DtoBaseService<D extends BaseMapper<E>, E, T> implements IDtoBaseService<T> {

    @Autowired
    protected D dao;

    private final Class<?>[] types = GenericTypeResolver.resolveTypeArguments(ClassUtils.getUserClass(getClass()), DtoBaseService.class);

    @SuppressWarnings("unchecked")
    public T toDto(E entity) {
        return (T) BeanTransferUtil.to(entity, types[2]);
    }

    public List<T> toDtos(List<E> entities) {
        return entities.stream().map(this::toDto).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    public T add(Object param) {
        E entity = (E) BeanTransferUtil.to(param, types[1]);
        BeanWrapper wrapper = new BeanWrapperImpl(entity);
        if (Util.isEmpty(wrapper.getPropertyValue("id"))) {
            wrapper.setPropertyValue("id", IdWorker.getId());
        }
        dao.insert(entity);
        return toDto(entity);
    }

    public List<T> batchAdd(List<?> params) {
        return params.stream().map(this::add).collect(Collectors.toList());
    }

    public int update(Object param) {
        E entity = dao.selectById((Long) new BeanWrapperImpl(param).getPropertyValue("id"));
        if (entity == null) {
            return 0;
        }
        BeanUtils.copyProperties(param, entity);
        return dao.updateById(entity);
    }

    public int batchUpdate(List<?> params) {
        return params.stream().mapToInt(this::update).sum();
    }

    public int delete(long id) {
        return dao.deleteById(id);
    }

    public int batchDelete(List<Long> ids) {
        return Util.isEmpty(ids) ? 0 : dao.deleteBatchIds(ids);
    }

    public T get(Object param) {
        List<E> list = dao.selectList(where(param));
        return list.isEmpty() ? null : toDto(list.get(0));
    }

    public List<T> list(List<Long> ids, Page page) {
        return Util.isEmpty(ids) ? List.of() : toDtos(dao.selectBatchIds(ids));
    }

    public List<T> list(Map<String, Object> paramMap, Page page) {
        QueryWrapper<E> wrapper = new QueryWrapper<>();
        wrapper.allEq(paramMap);
        return page(wrapper, page).getList();
    }

    protected QueryWrapper<E> where(Object param) {
        QueryWrapper<E> wrapper = new QueryWrapper<>();
        BeanWrapper source = new BeanWrapperImpl(param);
        for (TableFieldInfo field : TableInfoHelper.getTableInfo(types[1]).getFieldList()) {
            if (source.isReadableProperty(field.getProperty())) {
                Object value = source.getPropertyValue(field.getProperty());
                wrapper.eq(!Util.isEmpty(value), field.getColumn(), value);
            }
        }
        return wrapper;
    }

    @SuppressWarnings("unchecked")
    public Page<T> page(Wrapper<E> wrapper, Page page) {
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<E> mpPage = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(
                page.getPageNumber(), page.getPageSize() > 0 ? page.getPageSize() : -1);
        dao.selectPage(mpPage, wrapper);
        page.setList(toDtos(mpPage.getRecords()));
        page.setTotal(page.getPageSize() > 0 ? mpPage.getTotal() : mpPage.getRecords().size());
        return page;
    }
}
