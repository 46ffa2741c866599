/*
 * Imports two kinds of .xls sheets for one class's students. One sheet matches rows by user name
 * and stores each student's test number. The other matches rows by test number and stores a MAC
 * address. importSheet loads the class's students once, keys them by the chosen field, walks the
 * first sheet from a start row, and updates each matched student. A student is found by the MAC
 * import only after a test number has been stored for them, e.g. by the first import.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.UserEntity;
import com.we.core.common.util.ExceptionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 班级学生表导入：老师填写的考号，考号对应的 mac 地址
 */
@Service
public class UserBindMacExamService {
    private static final DataFormatter FORMATTER = new DataFormatter();

    @Autowired
    private UserDao userDao;

    private List<UserEntity> students(long classId) {
        // Class membership is read through a subquery on wd_user_class.
        return userDao.selectList(new QueryWrapper<UserEntity>().inSql("id", "SELECT user_id FROM wd_user_class WHERE class_id = " + classId));
    }

    private static String cell(Row row, int column) {
        // DataFormatter returns the cell as displayed text, and "" for a missing cell. A leading
        // apostrophe is dropped and spaces are trimmed, so "'0012 " becomes "0012".
        return FORMATTER.formatCellValue(row.getCell(column)).replaceFirst("^'", "").trim();
    }

    /** 按 key 列找到班级学生后，把 value 列写给他；返回写入的人数 */
    private int importSheet(MultipartFile file, long classId, int firstRow, Function<UserEntity, String> key, int keyColumn, BiConsumer<UserEntity, Row> setter) {
        // Students with a null key are left out. On duplicate keys the first student is kept, so a
        // name shared by two students updates only one of them.
        Map<String, UserEntity> students = students(classId).stream().filter(u -> key.apply(u) != null)
                .collect(Collectors.toMap(key, u -> u, (a, b) -> a));
        int count = 0;
        // HSSFWorkbook reads only the legacy .xls format. Both the stream and the workbook are
        // closed when the block ends.
        try (InputStream in = file.getInputStream(); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
            for (Row row : workbook.getSheetAt(0)) {
                // Row numbers are 0-based, so a firstRow of 2 skips the first two rows.
                UserEntity student = row.getRowNum() < firstRow ? null : students.get(cell(row, keyColumn));
                if (student != null) {
                    setter.accept(student, row);
                    // Each matched row causes its own update. If a key appears on two rows, the
                    // same student is updated twice, the last row wins, and the count rises by
                    // two.
                    userDao.updateById(student);
                    count++;
                }
            }
        } catch (IOException e) {
            // Any read failure is reported as a parameter exception.
            throw ExceptionUtil.pEx("文件读取失败");
        }
        return count;
    }

    /** 导出的学生信息表：第3行起 学生姓名、用户名、性别、考号 */
    public int exportStudentInfoImport(MultipartFile file, long classId) {
        // Rows are matched on the user name in column 1, and column 3 is stored as the test
        // number.
        return importSheet(file, classId, 2, UserEntity::getName, 1, (student, row) -> student.setTestNumber(cell(row, 3)));
    }

    /** mac 地址表：第2行起 mac 地址、考号 */
    public int excelMacImport(MultipartFile file, long classId) {
        // Rows are matched on the test number in column 1, and column 0 is stored as the MAC
        // address.
        return importSheet(file, classId, 1, UserEntity::getTestNumber, 1, (student, row) -> student.setMac(cell(row, 0)));
    }
}
